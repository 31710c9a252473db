/*
 * Sets fixed selected and unselected tab text colors once at construction through the inherited
 * setColor, with the selected color passed first.
 */
package com.valtelin.birdcampus.widget;

import android.graphics.Color;

import com.valtelin.mylibrary.widget.pointer.indicator.transition.OnTransitionTextListener;

public class LessonTransitionTextListener extends OnTransitionTextListener {
    private int mUnSelectColor = Color.parseColor("#333333");
    private int mSelectColor = Color.parseColor("#2eb1ff");

    public LessonTransitionTextListener() {
        setColor(mSelectColor, mUnSelectColor);
    }
}
