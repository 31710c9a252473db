/*
 * Supplies the tab indicator bar: a selector drawable at BOTTOM gravity, sized for each tab by the
 * two overrides below.
 */
package com.valtelin.birdcampus.widget;

import android.content.Context;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.DrawableBar;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.ScrollBar;

public class CourseDrawableBar extends DrawableBar {
    public CourseDrawableBar(Context context) {
        super(context, R.drawable.round_border_blue_selector, ScrollBar.Gravity.BOTTOM);
    }

    @Override
    public int getHeight(int tabWidth) {
        // Height comes from a dimension resource and ignores the tab width.
        return App.getContext().getResources().getDimensionPixelSize(R.dimen.tab_default_height);
    }

    @Override
    public int getWidth(int tabWidth) {
        // The int cast drops the fraction: a 125 px tab gives 100 px, and a 101 px tab gives 80 px
        // (80.8).
        return (int) (tabWidth * 0.8);
    }
}
