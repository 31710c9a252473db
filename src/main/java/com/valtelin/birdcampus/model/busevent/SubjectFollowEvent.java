/*
 * Mutable event pairing a subject id with its follow state; the empty constructor leaves null and
 * false.
 */
package com.valtelin.birdcampus.model.busevent;

/**
 * 关注学科Event
 */

public class SubjectFollowEvent {

    public String subjectId;
    public boolean isFollow;


    public SubjectFollowEvent() {
    }

    public SubjectFollowEvent(String subjectId, boolean isFollow) {
        this.subjectId = subjectId;
        this.isFollow = isFollow;
    }
}
