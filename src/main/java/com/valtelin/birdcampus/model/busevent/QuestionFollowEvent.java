/*
 * Mutable event pairing a question id with its follow state; the empty constructor leaves null and
 * false.
 */
package com.valtelin.birdcampus.model.busevent;

/**
 * 关注问题Event
 */
public class QuestionFollowEvent {
    public String questionId;
    public boolean isFollow;


    public QuestionFollowEvent() {
    }

    public QuestionFollowEvent(String questionId, boolean isFollow) {
        this.questionId = questionId;
        this.isFollow = isFollow;
    }
}
