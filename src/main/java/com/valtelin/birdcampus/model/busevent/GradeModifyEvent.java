/*
 * Event carrying a Grade in a public field that stays reassignable after construction.
 */
package com.valtelin.birdcampus.model.busevent;

import com.valtelin.birdcampus.model.entity.Grade;

public class GradeModifyEvent {
    public Grade grade;

    public GradeModifyEvent(Grade grade) {
        this.grade = grade;
    }
}
