/*
 * Draws a thin horizontal bar in three parts from left to right: a reached segment, a percentage
 * label, and an unreached segment. setMax and setProgress clamp the stored values and invalidate.
 * onMeasure asks for a height that fits the taller of the text and the bar. onDraw recomputes
 * every position from progress and max on each frame. Both colours come from colour resources, and
 * the label reuses the reached colour.
 */
package com.valtelin.mylibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valtelin.mylibrary.R;

/**
 * A horizontal progress bar with the percentage written at the end of the reached part.
 */
public class NumberProgressBar extends View {
    /**
     * Starts at 100, and setMax accepts only positive values, so the divisions by max in onDraw
     * cannot divide by zero.
     */
    private int max = 100;
    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int reached = context.getResources().getColor(R.color.w_progress_reached);
        reachedPaint.setColor(reached);
        unreachedPaint.setColor(context.getResources().getColor(R.color.w_progress_unreached));
        textPaint.setColor(reached);
        // 10sp, 2dp and 3dp are converted to pixels once, here and on the next two lines, using
        // the current display metrics.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        textOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            // Lowering max also pulls progress down, so progress never ends up above max.
            this.progress = Math.min(progress, max);
            invalidate();
        }
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        // Clamps into the range 0 to max. For example, with max 100, setProgress(150) stores 100
        // and setProgress(-5) stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the larger of the text line height and the bar height, plus vertical padding.
        // Width takes the size from the parent's spec whatever its mode.
        int wanted = (int) Math.max(textPaint.descent() - textPaint.ascent(), barHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer arithmetic truncates the percentage. For example, progress 1 of max 3 gives 100
        // / 3 = 33, shown as "33%".
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // Space left for the bar once the label and a gap on each side of it are removed. For
        // example, width 200, no padding, text 20 and offset 3 give 174.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * textOffset;
        float centerY = getHeight() / 2f;
        // For example, with progress 50 of 100 and a bar width of 174, the reached part ends 87
        // pixels after the left padding.
        float reachedEnd = left + width * progress / max;
        // At zero progress the reached segment would have no width, so it is not drawn.
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        float textStart = reachedEnd + textOffset;
        // Ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down until the glyph box is centred on centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At 100% the unreached start works out to left + width + textWidth + 2 * textOffset,
        // which equals the right padding edge, so no unreached segment is drawn.
        if (unreachedStart < getWidth() - getPaddingRight()) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, getWidth() - getPaddingRight(), centerY + barHeight / 2, unreachedPaint);
        }
    }
}
