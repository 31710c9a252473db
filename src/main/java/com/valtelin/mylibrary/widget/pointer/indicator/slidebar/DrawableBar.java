/*
 * Provides a ScrollBar whose slide view is a plain View with the drawable as its background, sized
 * to the drawable's intrinsic size. When the drawable reports no size, the size offered by the
 * host is used instead. Gravity defaults to BOTTOM, and page scroll events are ignored.
 */
package com.valtelin.mylibrary.widget.pointer.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A bar drawn with a drawable; its size is the drawable's own size unless a subclass says
 * otherwise.
 */
public class DrawableBar implements ScrollBar {
    protected Gravity gravity;
    protected View view;
    protected Drawable drawable;

    public DrawableBar(Context context, int drawableId) {
        this(context, drawableId, Gravity.BOTTOM);
    }

    public DrawableBar(Context context, int drawableId, Gravity gravity) {
        this(context, context.getResources().getDrawable(drawableId), gravity);
    }

    public DrawableBar(Context context, Drawable drawable, Gravity gravity) {
        this.view = new View(context);
        this.drawable = drawable;
        this.gravity = gravity;
        view.setBackgroundDrawable(drawable);
    }

    @Override
    public int getHeight(int totalHeight) {
        int h = drawable.getIntrinsicHeight();
        // getIntrinsicHeight is -1 for drawables with no size of their own, such as a colour
        // drawable, so the bar then takes totalHeight. For example, a colour drawable in a
        // 48-pixel row is 48 pixels tall.
        return h > 0 ? h : totalHeight;
    }

    @Override
    public int getWidth(int totalWidth) {
        // Falls back the same way, so a sizeless drawable takes the width of the tab under the
        // bar, interpolated during swipes.
        int w = drawable.getIntrinsicWidth();
        return w > 0 ? w : totalWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
