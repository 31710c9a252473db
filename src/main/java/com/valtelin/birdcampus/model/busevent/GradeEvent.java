/*
 * Immutable event carrying a single Grade, fixed at construction.
 */
package com.valtelin.birdcampus.model.busevent;

import com.valtelin.birdcampus.model.entity.Grade;

public class GradeEvent {
    public final Grade grade;

    public GradeEvent(Grade grade) {
        this.grade = grade;
    }
}
