/*
 * Immutable event carrying a single answer id, fixed at construction.
 */
package com.valtelin.birdcampus.model.busevent;

public class DeleteAnswerEvent {
    public final String answerId;

    public DeleteAnswerEvent(String answerId) {
        this.answerId = answerId;
    }
}
