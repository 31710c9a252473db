/*
 * Sets fixed selected and unselected tab text colors once at construction through the inherited
 * setColor, with the selected color passed first.
 */
package com.valtelin.birdcampus.widget;

import android.graphics.Color;

import com.valtelin.mylibrary.widget.pointer.indicator.transition.OnTransitionTextListener;

public class DefaultTransitionTextListener extends OnTransitionTextListener {
    private int mUnSelectColor = Color.parseColor("#2eb1ff");
    private int mSelectColor = Color.parseColor("#ffffff");

    public DefaultTransitionTextListener() {
        setColor(mSelectColor, mUnSelectColor);
    }
}
