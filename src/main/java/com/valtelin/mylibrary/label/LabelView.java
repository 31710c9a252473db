package com.valtelin.mylibrary.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valtelin.mylibrary.R;

/**
 * A corner label: a coloured triangle in the top right corner with a short text along its edge.
 */
public class LabelView extends View {
    private final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trianglePaint.setColor(context.getResources().getColor(R.color.w_label_background));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics()));
        text = context.getString(R.string.w_label_downloaded);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * A wrap_content side is 36dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A square corner of the shorter side, at the top right.
        int s = Math.min(getWidth(), getHeight());
        int right = getWidth();
        path.reset();
        path.moveTo(right - s, 0);
        path.lineTo(right, 0);
        path.lineTo(right, s);
        path.close();
        canvas.drawPath(path, trianglePaint);
        if (text != null) {
            // Along the diagonal, in the upper half of the triangle.
            canvas.save();
            canvas.translate(right - s * 0.4f, s * 0.4f);
            canvas.rotate(45);
            canvas.drawText(text, 0, -textPaint.descent(), textPaint);
            canvas.restore();
        }
    }
}
