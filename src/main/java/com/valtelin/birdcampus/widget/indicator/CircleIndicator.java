/*
 * Draws one dot per page of a ViewPager, painting the current page's dot in the selected colour.
 * setViewPager hooks a page listener that moves the highlight and a data-set observer on the
 * pager's adapter that re-measures and redraws when the data changes; calling it again first
 * detaches both from the previous pager and adapter. Measuring and drawing read the count from the
 * pager's present adapter each time.
 */
package com.valtelin.birdcampus.widget.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.valtelin.birdcampus.R;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled.
 */
public class CircleIndicator extends View {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    /**
     * Index of the highlighted dot, taken from the pager on attach and then from each page
     * selection.
     */
    private int current;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
        selectedPaint.setColor(getResources().getColor(R.color.w_indicator_selected));
        normalPaint.setColor(getResources().getColor(R.color.w_indicator_normal));
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        // The pager's adapter may have been replaced since, so the one observed is kept.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        // Only the adapter present now is observed; an adapter set on the pager later is
        // registered only by another setViewPager call.
        adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        current = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Dots of diameter 2r with gaps between them: 4 pages with a 3dp radius and a 6dp gap give
        // 4*6 + 3*6 = 42dp, plus padding.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        // A single page shows no dot, though measuring still reserves room for one.
        if (count <= 1) {
            return;
        }
        float total = count * 2 * radius + (count - 1) * gap;
        // The row is centred: x starts at the first dot's centre, half the spare width in plus one
        // radius.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == current ? selectedPaint : normalPaint);
            x += 2 * radius + gap;
        }
    }
}
