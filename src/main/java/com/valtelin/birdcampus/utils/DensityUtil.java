/*
 * Stateless conversions between dp, sp and pixels, plus size queries for the screen, the status
 * bar and the visible window. Every value is read from the given context's current display
 * metrics, so results follow the density and size of that context's configuration.
 */
package com.valtelin.birdcampus.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;

/**
 * Unit conversions and screen sizes.
 */
public class DensityUtil {

    public static int convertDpToPixels(float dp, Context context) {
        // Rounded to the nearest pixel. For example, 16dp at density 2.0 gives 32px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int convertSpToPixels(float sp, Context context) {
        // The sp conversion also applies the user's font scale. For example, 14sp at density 2 and
        // font scale 1.15 gives 32.2, which rounds to 32px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dip2px(Context context, float dp) {
        return convertDpToPixels(dp, context);
    }

    public static int px2dip(Context context, float px) {
        // This is the inverse of dip2px, rounded. For example, 45px at density 1.5 gives 30dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension. In that case the method
        // returns 0 instead of throwing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Height of the window's visible area (the screen less the status bar and anything covering it).
     */
    public static int getScreenVisibleHeight(Activity activity) {
        Rect rect = new Rect();
        // The visible frame excludes the area covered by system bars and the soft keyboard, so the
        // result shrinks while the keyboard is shown.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }
}
