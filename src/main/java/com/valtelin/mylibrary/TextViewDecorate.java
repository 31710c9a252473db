/*
 * Builds a SpannableStringBuilder in which each prefix label is drawn as a badge, a background
 * drawable with smaller recolored text, followed by the plain suffix. Labels are registered
 * through putLabel or putDeafult into two maps keyed by label text; decorate looks each label up,
 * falling back to the default entry and then to fixed built-in values.
 */
package com.valtelin.mylibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.HashMap;

public class TextViewDecorate {
    private static final String DEFAULT="default";
    private HashMap<String, Integer> mLabelResId = new HashMap<>();
    private HashMap<String, Integer> mLabelTextColor = new HashMap<>();
    private Paint mLabelPain = new Paint();
    /**
     * Horizontal padding in pixels on each side of the badge text.
     */
    private int paddingSize = 8;

    /**
     * Ignores empty names and names already registered, so the first registration for a label
     * wins.
     */
    public TextViewDecorate putLabel(String name, @DrawableRes int resId, @ColorInt int color) {
        if (mLabelResId.containsKey(name) || TextUtils.isEmpty(name)) {
            return this;
        }

        mLabelResId.put(name, resId);
        mLabelTextColor.put(name, color);
        return this;
    }

    /**
     * Unlike putLabel, this overwrites any earlier default entry.
     */
    public TextViewDecorate putDeafult(@DrawableRes int resId, @ColorInt int color) {
        mLabelResId.put(DEFAULT,resId);
        mLabelTextColor.put(DEFAULT,color);
        return this;
    }

    public SpannableStringBuilder decorate(TextView view, String suffix, String... prefixs) {
        if (prefixs == null || prefixs.length == 0) {
            return new SpannableStringBuilder(suffix);
        } else {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            float iniTextSize = view.getTextSize();
            int start = 0, end, i = 0;
            int len = prefixs.length;
            while (i < len) {
                String label = prefixs[i++];
                // Empty labels add no characters, so start stays put for the next label.
                if (TextUtils.isEmpty(label)) {
                    continue;
                }
                spannable.append(label);
                Drawable background = getLabelBg(view.getContext(), label);
                // Each span covers only its own label; for labels "A" and "BC", spans cover 0 to 1
                // and 1 to 3.
                end = start + label.length();
                int color = getLabelTextColor(label);
                // Badge text is 80% of the view's text size, for example 32px on a 40px view.
                mLabelPain.setTextSize(iniTextSize * 0.8f);

                // Initial bounds: measured text width plus 16px of padding, height from
                // getFontHeight; draw resizes them for each line.
                background.setBounds(0, 0, Math.round(mLabelPain.measureText(label)) + paddingSize * 2, Math.round(getFontHeight(view.getPaint())));
                spannable.setSpan(new ImageSpan(background) {
                    // The label characters are replaced by the drawable, then the label text is
                    // drawn on top with the span's paint set to the badge size and color.
                    @Override
                    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
                        paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
                        paint.setTextSize(iniTextSize * 0.8f);
                        paint.setColor(color);
                        int textWidth = Math.round(paint.measureText(text, start, end));
                        getDrawable().setBounds(0, 0, textWidth + paddingSize * 2, bottom);
                        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                        Rect rect = new Rect(0, 0, textWidth + paddingSize * 2, bottom);
                        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
                        // Centers text vertically in rect: with bottom 40, metrics top -30 and
                        // bottom 8, the baseline is (40 + 0 - 8 + 30) / 2 = 31.
                        int baseline = (rect.bottom + rect.top - metricsInt.bottom - metricsInt.top)/2;
                        // Text starts paddingSize - 2, that is 6px, right of the span's left edge.
                        canvas.drawText(label, x + paddingSize - 2, baseline, paint);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = end;
            }
            spannable.append(suffix);
            return spannable;
        }
    }

    private
    @ColorInt
    int getLabelTextColor(String name) {
        Integer color = mLabelTextColor.get(name);
        if (color == null){
            color = mLabelTextColor.get(DEFAULT);
        }

        // Lookup order: the color for the name, then the default color, then a fixed fallback.
        return color == null?new Integer(Color.parseColor("#2eb1ff")):color;
    }

    private Drawable getLabelBg(Context context, String name) {
        Integer resId=mLabelResId.get(name);
        if (resId == null){
            resId=mLabelResId.get(DEFAULT);
        }

        // With neither a named nor a default resource, builds an outlined box with a 2px stroke,
        // inset 2px left and right.
        if (resId == null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setStroke(2, Color.parseColor("#2eb1ff"));
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable});
            layerDrawable.setLayerInset(0, 2, 0, 2, 0);
            return layerDrawable;
        }
        return context.getResources().getDrawable(resId);
    }

    private float getFontHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Example: descent 8.2 and top -30.5 give ceil(38.7) + 2 = 41, and the integer division
        // returns 20.
        int fontHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
        return fontHeight / 2;

    }
}
