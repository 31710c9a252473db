/*
 * Supplies a tab indicator bar drawn with a selector drawable at BOTTOM_FLOAT gravity, with its
 * height fixed by a dimension resource.
 */
package com.valtelin.birdcampus.widget;

import android.content.Context;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.DrawableBar;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.ScrollBar;

public class QuestionIndexDrawableBar extends DrawableBar {


    public QuestionIndexDrawableBar(Context context) {
        super(context,R.drawable.round_border_blue_selector, ScrollBar.Gravity.BOTTOM_FLOAT);
    }

    @Override
    public int getHeight(int tabWidth) {
        return App.getContext().getResources().getDimensionPixelSize(R.dimen.tab_default_height);
    }

    @Override
    public int getWidth(int tabWidth) {
        // The bar is 80% of the tab width, truncated: a 90 px tab gives 72 px, and a 91 px tab
        // gives 72 px (72.8).
        return (int) (tabWidth * 0.8);
    }
}
