/*
 * An edit text that paints a small counter at its visible bottom-right before each normal draw.
 * When a maximum length is set, the counter shows the characters left; otherwise it shows the
 * characters typed. Construction reads the padding and maxLength from XML and widens the right
 * padding by 100 px, so typed text leaves room for the counter.
 */
package com.valtelin.birdcampus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 限制输入数量的EditTextView
 */
public class LimitNumEditTextView extends AppCompatEditText {
    public LimitNumEditTextView(Context context) {
        super(context);
        init(null);
    }

    /**
     * This constructor reads the XML attributes; both constructors build the counter paint.
     */
    public LimitNumEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private TextPaint mPaint;
    /**
     * A value of 0 means no limit, and the counter then shows the plain character count.
     */
    private int maxLength = 0;

    public void setMaxLength(int length) {
        this.maxLength = length;
    }

    private void init(AttributeSet attrs) {
        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        //set color 为字体设置颜色
        mPaint.setColor(Color.parseColor("#999999"));
        //字体粗细设置
        mPaint.setStrokeWidth(50);
        mPaint.setTypeface(Typeface.DEFAULT);
        //字体大小设置
        mPaint.setTextSize(25);


        //read xml attrs
        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.padding, android.R.attr.paddingLeft,
                        android.R.attr.paddingTop, android.R.attr.paddingRight,
                        android.R.attr.paddingBottom, android.R.attr.maxLength});
        int indexOfAttrsPadding = 0;
        // The generic padding is the fallback for each side, so a side attribute overrides it.
        final int padding = attributes.getDimensionPixelSize(indexOfAttrsPadding, 0);
        final int paddingLeft = attributes.getDimensionPixelSize(1, padding);
        final int paddingTop = attributes.getDimensionPixelSize(2, padding);
        final int paddingRight = attributes.getDimensionPixelSize(3, padding);
        final int paddingBottom = attributes.getDimensionPixelSize(4, padding);
        // A missing attribute leaves 0, which is the no-limit value.
        maxLength = attributes.getInt(5, 0);

        // The extra 100 px on the right reserves the space in which preDraw paints the counter.
        setPadding(paddingLeft, paddingTop, paddingRight + 100, paddingBottom);
        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The counter is painted before the text, so the text lands on top where the two overlap.
        preDraw(canvas);
        super.onDraw(canvas);
    }

    /**
     * 在绘制前设置
     *
     * @param canvas
     */
    private void preDraw(Canvas canvas) {
        int width = getWidth();//View的宽度
        int height = getHeight();//View的高度
        // Adding the scroll offset keeps the counter on the visible bottom edge when the content
        // scrolls.
        int canvasHeight = getScrollY() + height;//当前文字区域底部

        int count = getText().length();//当前字数
        if (maxLength != 0) {
            // With maxLength 200 and 35 characters typed, the counter shows 165.
            count = maxLength - count;
        }

        float xPoint = 0;
        // The x offset is the width of the digits shown, so the number ends about 10 px from the
        // right edge.
        if (count >= 100) {//三位数及以上
            // Three or more digits are measured exactly. Fewer digits use fixed strings, so the x
            // position changes only when the digit count changes.
            xPoint = mPaint.measureText(String.valueOf(count));
        } else if (count >= 10) {//两位数
            xPoint = mPaint.measureText("00");
        } else {//个位数
            xPoint = mPaint.measureText("0");

        }
        canvas.drawText(String.valueOf(count), width - xPoint - 10, canvasHeight, mPaint);
    }
}
