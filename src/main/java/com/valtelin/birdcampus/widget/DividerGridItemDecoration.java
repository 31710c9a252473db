/*
 * Draws grid dividers with one drawable, taken from the theme's listDivider unless replaced.
 * getItemOffsets reserves the divider's height under each cell and its width right of each cell
 * not in the last column, and onDraw paints the drawable into those gaps, so both rely on the same
 * last-column test and divider sizes. Layout managers other than the two grid kinds count as one
 * column, where every cell is in the last column.
 */
package com.valtelin.birdcampus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Draws a divider below every cell of a grid and right of every cell that is not in the last
 * column.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public void setDivider(Drawable divider) {
        mDivider = divider;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    private int dividerWidth() {
        // A missing divider or a negative intrinsic size (drawables without a fixed size report
        // -1) counts as 0, so the offsets never go negative.
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicWidth(), 0);
    }

    private int dividerHeight() {
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // below the cell, across the width it takes with its right divider
            int left = child.getLeft() - params.leftMargin;
            // For a cell from x=0 to 100 with no margins and a 2-pixel divider, the line runs from
            // 0 to 102, reaching under the right divider as well.
            int right = child.getRight() + params.rightMargin + dividerWidth();
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + dividerHeight());
            mDivider.draw(c);
            // right of the cell
            if (!isLastColumn(parent, child, spanCount)) {
                int vTop = child.getTop() - params.topMargin;
                int vBottom = child.getBottom() + params.bottomMargin;
                int vLeft = child.getRight() + params.rightMargin;
                mDivider.setBounds(vLeft, vTop, vLeft + dividerWidth(), vBottom);
                mDivider.draw(c);
            }
        }
    }

    private boolean isLastColumn(RecyclerView parent, View child, int spanCount) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) child.getLayoutParams();
            // A cell is last when it reaches the final span: with 3 spans, a cell at span index 1
            // with size 2 gives 1 + 2 = 3 and counts as last.
            return lp.getSpanIndex() + lp.getSpanSize() >= spanCount;
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams();
            // A staggered cell either fills the whole row or sits in one column, so only a
            // full-span cell or the highest index, spanCount - 1, is last.
            return lp.isFullSpan() || lp.getSpanIndex() == spanCount - 1;
        }
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int right = isLastColumn(parent, view, spanCount) ? 0 : dividerWidth();
        outRect.set(0, 0, right, dividerHeight());
    }
}
