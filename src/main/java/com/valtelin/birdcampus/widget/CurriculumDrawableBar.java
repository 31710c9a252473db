/*
 * Supplies a tab indicator bar that uses the curriculum drawable at BOTTOM gravity, with a fixed 6
 * dp height and a width that follows the tab.
 */
package com.valtelin.birdcampus.widget;

import android.content.Context;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.DrawableBar;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.ScrollBar;

public class CurriculumDrawableBar extends DrawableBar {
    public CurriculumDrawableBar(Context context) {
        super(context, R.drawable.curriculum_indicator, ScrollBar.Gravity.BOTTOM);
    }

    @Override
    public int getHeight(int tabWidth) {
        // The height is the same for every tab because tabWidth is not used.
        return DensityUtil.convertDpToPixels(6.0F,App.getContext());
    }

    @Override
    public int getWidth(int tabWidth) {
        // A 100 px tab gives a 60 px bar, and the int cast drops any fraction.
        return (int) (tabWidth * 0.6);
    }
}
