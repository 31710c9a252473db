package com.valtelin.mylibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valtelin.mylibrary.R;

/**
 * A FrameLayout whose height is its width times a ratio (attribute aspectRatio, height / width),
 * unless the layout fixes the height.
 */
public class AspectRatioFamLayout extends FrameLayout {
    private float ratio = 0.5625f;

    public AspectRatioFamLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFamLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioFamLayout);
        ratio = a.getFloat(R.styleable.AspectRatioFamLayout_aspectRatio, ratio);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A height the layout fixes wins over the ratio.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && ratio > 0) {
            int width = getMeasuredWidth();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY));
        }
    }
}
