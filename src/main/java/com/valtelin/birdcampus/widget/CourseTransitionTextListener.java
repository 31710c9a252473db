/*
 * Sets the tab text colors once at construction, passing the selected color first and the
 * unselected one second to the inherited setColor.
 */
package com.valtelin.birdcampus.widget;

import android.graphics.Color;

import com.valtelin.mylibrary.widget.pointer.indicator.transition.OnTransitionTextListener;

public class CourseTransitionTextListener extends OnTransitionTextListener {
    private int mUnSelectColor = Color.parseColor("#333333");
    private int mSelectColor = Color.parseColor("#2eb1ff");

    public CourseTransitionTextListener() {
        setColor(mSelectColor, mUnSelectColor);
    }
}
