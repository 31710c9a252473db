/*
 * Immutable event carrying the id of the question asked from a lesson.
 */
package com.valtelin.birdcampus.model.busevent;

/**
 * 在课程中提问Event
 */
public class LessonAskQuestionEvent {

    public final String questionId;

    public LessonAskQuestionEvent(String questionId) {
        this.questionId = questionId;
    }
}
