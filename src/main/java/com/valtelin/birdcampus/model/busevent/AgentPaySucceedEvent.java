/*
 * Immutable event carrying the id of the course whose payment succeeded.
 */
package com.valtelin.birdcampus.model.busevent;

/**
 * 代理商支付成功Event
 */

public class AgentPaySucceedEvent {

    public final String courseId;

    public AgentPaySucceedEvent(String courseId) {
        this.courseId = courseId;
    }
}
