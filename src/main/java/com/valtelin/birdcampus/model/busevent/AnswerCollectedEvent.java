/*
 * Immutable event pairing an answer id with its new collected state, true when collected.
 */
package com.valtelin.birdcampus.model.busevent;

/**
 * 收藏|取消收藏解答事件
 */

public class AnswerCollectedEvent {
    /**
     * 是否收藏
     */
    public final boolean isCollected;
    public final String answerId;


    public AnswerCollectedEvent(boolean isCollected, String answerId) {
        this.isCollected = isCollected;
        this.answerId = answerId;
    }
}
