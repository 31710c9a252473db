/*
 * Carries one Classify value in a final field that is set once at construction.
 */
package com.valtelin.birdcampus.model.busevent;

import com.valtelin.birdcampus.model.entity.Classify;

public class ClassifyEvent {
    public final Classify classify;

    public ClassifyEvent(Classify classify) {
        this.classify = classify;
    }
}
