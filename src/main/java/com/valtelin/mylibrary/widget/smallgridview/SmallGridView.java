/*
 * Lays out child views in a grid with a fixed column count. Every cell has the same width, derived
 * from the measured width, padding and divider, and a height equal to that width times the ratio.
 * setAdapter registers this grid with the adapter and rebuilds all children, and the adapter's
 * notify methods later rebuild everything or swap one child. Measuring computes the cell size that
 * layout then uses to place each child by row and column. Taps on adapter children go to the item
 * click listener with their index.
 */
package com.valtelin.mylibrary.widget.smallgridview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.mylibrary.R;

public class SmallGridView extends ViewGroup {

    /**
     * Must match the child count so the measured height covers every child; init sets 1 for its
     * four placeholders.
     */
    private int rowNum = 1;

    private int columnsNum = 4;

    private int childHeight, childWidth;

    /**
     * Gap in pixels between cells, both across and down.
     */
    private int division;

    /**
     * Cell height as a multiple of cell width.
     */
    private float mRatio = 1F;

    private SmallGridAdapter mAdapter;

    /**
     * This path skips init, so the divider stays 0 and no placeholders are added.
     */
    public SmallGridView(Context context) {
        super(context, null);
    }

    public SmallGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 分隔符 - dip
        division = dip2px(getContext(), 15);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        removeAllViews();

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.smallGridView);
            // When attributes exist this replaces the 15 dp set in the constructor; the fallback
            // of 10 is read as pixels.
            division = typedArray.getDimensionPixelSize(R.styleable.smallGridView_smallGridView_dividerSize, 10);
            mRatio = typedArray.getFloat(R.styleable.smallGridView_smallGridView_ratio, 1F);
            typedArray.recycle();
        }

        // Four numbered placeholders show until an adapter is set; one row fits them only at the
        // default of four columns.
        for (int i = 0; i < 4; i++) {
            TextView view = new TextView(getContext());
            view.setText(String.valueOf(i));
            addView(view);
        }

        rowNum = 1;
    }

    public void setDivision(int division) {
        // Takes dp and stores pixels.
        this.division = dip2px(getContext(), division);
    }

    public void setColumnsNum(int columnsNum) {
        // Refusing zero or less keeps the divisions in onMeasure and the row and column helpers
        // valid.
        if (columnsNum <= 0)
            return;
        this.columnsNum = columnsNum;
    }

    public void setRatio(float ratio) {
        this.mRatio = ratio;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Replaces one child in place without recomputing rowNum, so it suits changes that keep the
     * item count; positions at or past the count are ignored, and a child must already sit at that
     * index.
     */
    public void notifyDataInvalidate(int position) {
        if (mAdapter == null)
            return;

        if (mAdapter.getCount() <= position) {
            return;
        }

        removeViewAt(position);
        final View newView = mAdapter.getView(position, this);

        newView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.item(newView, position);
                }
            }
        });
        addView(newView, position);
    }

    protected void notifyDataInvalidate() {
        if (mAdapter == null)
            return;

        if (mAdapter.getCount() <= 0) {
            rowNum = 0;
            removeAllViews();
            return;
        }

        // Rows round up: e.g. 10 items in 4 columns give 10 / 4 = 2 with remainder 2, so 3 rows.
        rowNum = mAdapter.getCount() / columnsNum;
        if (mAdapter.getCount() % columnsNum != 0) {
            rowNum = rowNum + 1;
        }

        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, this);
            if (child == null) {
                throw new NullPointerException("View 不能为 null");
            }

            // A final copy of the loop index for the click listener to capture.
            final int position = i;

            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.item(child, position);
                    }
                }
            });
            addView(child);
        }
        invalidate();
    }

    public void setAdapter(SmallGridAdapter mAdapter) {
        this.mAdapter = mAdapter;
        if (this.mAdapter == null)
            return;

        this.mAdapter.register(this);
        notifyDataInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width size is read; height is always derived from rows, cell height, dividers
        // and padding.
        int wm = MeasureSpec.getSize(widthMeasureSpec);
        int childCount = getChildCount();

        // e.g. width 1080, no padding, 4 columns, divider 30: (1080 - 90) / 4 = 247 wide, 247 high
        // at ratio 1, and 3 rows give 247 * 3 + 2 * 30 = 801.
        childWidth = (wm - (columnsNum - 1) * division - (getPaddingLeft() + getPaddingRight())) / columnsNum;
        childHeight = (int) (childWidth * mRatio);

        // 测量自己
        int bottom = childHeight * rowNum + Math.max(rowNum - 1, 0) * division + getPaddingBottom() + getPaddingTop();
        // Children are measured against an exact cell size, so getChildMeasureSpec gives
        // match_parent the full cell and wrap_content at most the cell.
        int w = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);

        // 测量子控件
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChildBeforLayout(child, w, h);
        }

        setMeasuredDimension(wm, bottom);
    }

    private void measureChildBeforLayout(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        final LayoutParams lp = child.getLayoutParams();

        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, 0, lp.width);
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, 0, lp.height);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // e.g. index 5 with 4 columns is row 1, column 1, so in the example above left = 247 +
            // 30 plus left padding.
            int childLeft = getChildColumn(i) * (childWidth + division) + getPaddingLeft();
            int childTop = getChildRow(i) * (childHeight + division) + getPaddingTop();

            // Bounds are forced to the cell whatever size the child measured.
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }

    private int getChildRow(int child) {
        return child / columnsNum;
    }

    private int getChildColumn(int child) {
        return child % columnsNum;
    }

    /**
     * Receives the tapped child and its adapter index.
     */
    public interface OnItemClickListener {
        void item(View item, int position);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 1.5 gives
        // 22.5 + 0.5, which becomes 23.
        return (int) (dpValue * scale + 0.5f);
    }
}
