/*
 * Contract for the bar an indicator draws: it reports its size from the space offered, receives
 * page scroll offsets, and supplies its view and where to place it.
 */
package com.valtelin.mylibrary.widget.pointer.indicator.slidebar;

import android.view.View;

public interface ScrollBar {

    enum Gravity {
        TOP,
        TOP_FLOAT,
        BOTTOM,
        BOTTOM_FLOAT,
        CENTENT,
        CENTENT_BACKGROUND
    }

    /**
     * @param totalHeight 获取总高度
     */
    int getHeight(int totalHeight);

    /**
     * @param totalWidth 获取总宽度
     */
    int getWidth(int totalWidth);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * @return 获取滚动条
     */
    View getSlideView();

    Gravity getGravity();
}
