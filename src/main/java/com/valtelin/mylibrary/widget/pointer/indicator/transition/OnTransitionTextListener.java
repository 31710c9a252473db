/*
 * Applies a tab's select percent to a TextView. Colour is stepped through a 100-step ColorGradient
 * built from the unselected and selected colours, and pixel text size is interpolated linearly.
 * Both effects are optional and switched on by the chained setters; until setColor or setSize is
 * called, that part is skipped. getTextView chooses which TextView in the tab is changed, and a
 * subclass can override it when the tab is not itself a TextView.
 */
package com.valtelin.mylibrary.widget.pointer.indicator.transition;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.valtelin.mylibrary.widget.pointer.indicator.Indicator;
import com.valtelin.mylibrary.widget.pointer.utils.ColorGradient;

/**
 * Blends a tab's text colour (and size, when set) between its unselected and selected values.
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    /**
     * -1 marks a size as unset. Interpolation runs only when both sizes are positive.
     */
    private float selectSize = -1;
    private float unSelectSize = -1;
    private ColorGradient gradient;

    public OnTransitionTextListener() {
    }

    public final OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        // Passes the unselected colour first and the selected colour second. The 100 steps match
        // the scale onTransition uses when it multiplies the percent by 100.
        gradient = new ColorGradient(unSelectColor, selectColor, 100);
        return this;
    }

    public final OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        return setColor(context.getResources().getColor(selectColorId), context.getResources().getColor(unSelectColorId));
    }

    /**
     * Sizes in pixels.
     */
    public final OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    public final OnTransitionTextListener setSizeId(Context context, int selectSizeId, int unSelectSizeId) {
        return setSize(context.getResources().getDimension(selectSizeId), context.getResources().getDimension(unSelectSizeId));
    }

    /**
     * The text of a tab; by default the tab view itself.
     */
    public TextView getTextView(View tabItemView, int position) {
        // The default cast throws ClassCastException for tab views that are not TextViews, so tabs
        // that wrap their text need an override.
        return (TextView) tabItemView;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = getTextView(view, position);
        if (textView == null) {
            return;
        }
        if (gradient != null) {
            // The percent is scaled to a step and truncated. For example, 0.75 gives step 75 and
            // 0.999 gives 99.
            textView.setTextColor(gradient.getColor((int) (100 * selectPercent)));
        }
        if (unSelectSize > 0 && selectSize > 0) {
            // Linear blend in pixels. For example, 14px unselected and 18px selected at percent
            // 0.5 give 16px. COMPLEX_UNIT_PX stops the value being rescaled.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }
}
