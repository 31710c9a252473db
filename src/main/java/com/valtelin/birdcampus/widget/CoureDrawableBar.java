/*
 * Tab indicator that draws R.drawable.round_border_blue_selector floating at the bottom of the tab
 * strip, with a fixed size that does not depend on the tab's own size.
 */
package com.valtelin.birdcampus.widget;

import android.content.Context;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.DrawableBar;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.ScrollBar;

public class CoureDrawableBar extends DrawableBar {
    /**
     * Stored so the size methods can turn dp into pixels for this context.
     */
    private Context context;

    public CoureDrawableBar(Context context) {
        super(context, R.drawable.round_border_blue_selector, ScrollBar.Gravity.BOTTOM_FLOAT);
        this.context = context;
    }

    /**
     * Ignores tabHeight and always returns 3 dp converted by DensityUtil.dip2px; getWidth likewise
     * returns 30 dp.
     */
    @Override
    public int getHeight(int tabHeight) {
        return DensityUtil.dip2px(context, 3);
    }

    @Override
    public int getWidth(int tabWidth) {
        return DensityUtil.dip2px(context, 30);
    }
}
