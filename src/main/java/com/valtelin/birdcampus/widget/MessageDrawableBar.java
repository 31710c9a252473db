package com.valtelin.birdcampus.widget;

import android.content.Context;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.DrawableBar;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.ScrollBar;

/**
 * A light rounded block behind the selected tab of a tab row on the title bar (its text turns blue
 * while the other tabs stay white).
 */
public class MessageDrawableBar extends DrawableBar {

    public MessageDrawableBar(Context context) {
        super(context, R.drawable.w_message_bar, ScrollBar.Gravity.CENTENT_BACKGROUND);
    }

    @Override
    public int getHeight(int totalHeight) {
        return totalHeight * 3 / 4;
    }

    @Override
    public int getWidth(int tabWidth) {
        return (int) (tabWidth * 0.8);
    }
}
