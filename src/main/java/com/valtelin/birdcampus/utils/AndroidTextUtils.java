package com.valtelin.birdcampus.utils;

import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.SpannableString;
import android.widget.TextView;

import com.valtelin.mylibrary.TextViewDecorate;

/**
 * Text measuring and decorating helpers.
 */
public class AndroidTextUtils {

    /**
     * Height of one line of text drawn with this paint.
     */
    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * The text with a drawn label (background resId, text color) in front of it.
     */
    public static SpannableString getLabelDecorate(TextView view, String text, String label,
                                                   @DrawableRes int resId, @ColorInt int color) {
        return new SpannableString(new TextViewDecorate()
                .putLabel(label, resId, color)
                .decorate(view, text, label));
    }
}
