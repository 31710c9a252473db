/*
 * Wraps a view inflated from a layout resource as the slide bar of a pointer indicator, sized by
 * the layout's own width and height. When the layout gives no positive size, getWidth and
 * getHeight use the total the caller passes in. They also write that total back into the view's
 * layout params, so the view fills the offered space. Scroll offsets are ignored, so the bar stays
 * as laid out.
 */
package com.valtelin.mylibrary.widget.pointer.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LayoutBar implements ScrollBar {

    protected int layoutId;
    protected View view;
    protected Context context;

    protected int height;
    protected int width;

    protected Gravity gravity;

    private ViewGroup.LayoutParams layoutParams;

    public LayoutBar(Context context, int layoutId) {
        this(context, layoutId, Gravity.BOTTOM);
    }

    public LayoutBar(Context context, int layoutId, Gravity gravity) {
        this.context = context;
        this.layoutId = layoutId;
        // A throwaway LinearLayout root lets the inflater build layout params from the XML layout
        // attributes, while attachToRoot false keeps the view unattached.
        view = LayoutInflater.from(context).inflate(layoutId, new LinearLayout(context), false);
        layoutParams = view.getLayoutParams();
        height = view.getLayoutParams().height;
        width = view.getLayoutParams().width;
        this.gravity = gravity;
    }

    @Override
    public int getHeight(int totalHeight) {
        // Only the value read at inflation is tested, so every call reapplies the total; e.g.
        // layout_height wrap_content (-2) with getHeight(48) sets the params height to 48 and
        // returns 48.
        if (height <= 0) {
            layoutParams.height = totalHeight;
            return totalHeight;
        }

        return height;
    }

    @Override
    public int getWidth(int totalWidth) {
        if (width <= 0) {
            layoutParams.width = totalWidth;
            return totalWidth;
        }

        return width;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }
}
