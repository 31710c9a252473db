/*
 * Bottom-floating indicator bar using R.drawable.round_border_blue_selector, sized at a fixed 30
 * by 3 dp whatever the tab size.
 */
package com.valtelin.birdcampus.widget;

import android.content.Context;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.DrawableBar;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.ScrollBar;

public class CourseDetailsDrawableBar extends DrawableBar {
    /**
     * Kept after the super call so getHeight and getWidth can convert dp values.
     */
    private Context context;

    public CourseDetailsDrawableBar(Context context) {
        super(context, R.drawable.round_border_blue_selector, ScrollBar.Gravity.BOTTOM_FLOAT);
        this.context = context;
    }

    @Override
    public int getHeight(int tabHeight) {
        return DensityUtil.dip2px(context, 3);
    }

    /**
     * tabWidth is unused; the bar is always 30 dp wide, and getHeight returns 3 dp in the same
     * way.
     */
    @Override
    public int getWidth(int tabWidth) {
        return DensityUtil.dip2px(context, 30);
    }
}
