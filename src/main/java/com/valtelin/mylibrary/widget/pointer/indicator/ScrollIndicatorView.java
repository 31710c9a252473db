/*
 * Holds a horizontal LinearLayout of tab views inside a HorizontalScrollView and paints a
 * ScrollBar's slide view over, under or behind the tabs. Tabs are rebuilt from the
 * IndicatorAdapter whenever it reports a change, and old views are offered back by position. The
 * state is currentItem, the selected tab, plus scrollPosition and scrollOffset, where the bar sits
 * during a swipe. setCurrentItem and onPageScrolled update that state, then updateTabs reports
 * each tab's select percent, scrollToTab centres the bar, and dispatchDraw paints it. onMeasure
 * gives the tabs equal widths when they all fit.
 */
package com.valtelin.mylibrary.widget.pointer.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.ScrollBar;

/**
 * A horizontal, scrollable row of tabs with a sliding bar under (or over, or behind) the selected
 * one. Tabs that fit share the width equally.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout tabLayout;
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private int currentItem;
    private int scrollPosition;
    private float scrollOffset;
    /**
     * Holds the previous tab views by index only while buildTabs runs, so adapter.getView can
     * receive them as convertView. It is cleared afterwards.
     */
    private final SparseArray<View> recycled = new SparseArray<>();

    /**
     * Registered on the adapter in setAdapter, so notifyDataSetChanged rebuilds the tabs.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the tab row stretch to the full viewport width, which the equal-weight pass in
        // onMeasure relies on.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        buildTabs();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    private void buildTabs() {
        // Old tabs are collected before removeAllViews clears them. Positions past the old count
        // get a null convertView.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            recycled.put(i, tabLayout.getChildAt(i));
        }
        tabLayout.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getView(i, recycled.get(i), tabLayout);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous item is captured before setCurrentItem overwrites currentItem.
                    int pre = currentItem;
                    setCurrentItem(position, true);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, position, pre);
                    }
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        recycled.clear();
        // Clamps the selection when the list shrank. For example, current 5 with count 3 becomes
        // 2, and any current with count 0 becomes 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        // Resets the bar to rest on the selected tab, with no swipe in progress.
        scrollPosition = currentItem;
        scrollOffset = 0;
        updateTabs();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Resets the tabs to their natural widths first, so the sum below is not skewed by the
        // weights from an earlier pass.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLayout.getChildAt(i).getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int used = 0;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            used += tabLayout.getChildAt(i).getMeasuredWidth();
        }
        // When all tabs fit, a second pass with width 0 and weight 1 shares the width equally. For
        // example, 300 pixels across three tabs gives 100 each.
        if (tabLayout.getChildCount() > 0 && used <= available) {
            for (int i = 0; i < tabLayout.getChildCount(); i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabLayout.getChildAt(i).getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = tabLayout.getChildCount();
        if (count == 0) {
            // Keeps the requested item even with no tabs, so the next buildTabs clamps it into
            // range.
            currentItem = item;
            return;
        }
        // For example, with 4 tabs a request for 9 selects 3.
        currentItem = Math.max(0, Math.min(item, count - 1));
        scrollPosition = currentItem;
        scrollOffset = 0;
        updateTabs();
        scrollToTab(anim);
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        // Runs at once so a newly set listener sees the current state without waiting for a
        // scroll.
        updateTabs();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (scrollBar != null) {
            scrollBar.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        updateTabs();
        // Uses a plain scroll during swipes so the row tracks the finger with no animation lag.
        scrollToTab(false);
        invalidate();
    }

    /**
     * Tells each tab how far it is selected and marks the selected one.
     */
    private void updateTabs() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            float percent = 0;
            // The current tab fades out as the next one fades in. For example, position 1 with
            // offset 0.25 gives tab 1 a percent of 0.75, tab 2 0.25 and all others 0. The selected
            // flag follows currentItem, not the scroll.
            if (i == scrollPosition) {
                percent = 1 - scrollOffset;
            } else if (i == scrollPosition + 1) {
                percent = scrollOffset;
            }
            tab.setSelected(i == currentItem);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(tab, i, percent);
            }
        }
    }

    private void scrollToTab(boolean smooth) {
        float center = barCenter();
        if (center < 0) {
            return;
        }
        // Scrolls so the bar's centre sits in the middle of the viewport. HorizontalScrollView
        // clamps x into its scroll range, so tabs near the ends stop at the edge.
        int x = (int) (center - getWidth() / 2f);
        if (smooth) {
            smoothScrollTo(x, 0);
        } else {
            scrollTo(x, 0);
        }
    }

    /**
     * Returns -1 when no tab exists at scrollPosition, and callers skip work on a negative value.
     * Otherwise it interpolates the centre, for example from 50 to 150 at offset 0.25 gives 75,
     * and adds the row's left to move into this view's content coordinates.
     */
    private float barCenter() {
        View tab = tabLayout.getChildAt(scrollPosition);
        if (tab == null) {
            return -1;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = tabLayout.getChildAt(scrollPosition + 1);
        if (next != null && scrollOffset > 0) {
            center += (next.getLeft() + next.getWidth() / 2f - center) * scrollOffset;
        }
        return tabLayout.getLeft() + center;
    }

    /**
     * Interpolates like barCenter, for example from 100 to 60 at offset 0.5 gives 80. drawBar only
     * calls this after barCenter has confirmed a tab exists.
     */
    private int barTabWidth() {
        View tab = tabLayout.getChildAt(scrollPosition);
        float width = tab.getWidth();
        View next = tabLayout.getChildAt(scrollPosition + 1);
        if (next != null && scrollOffset > 0) {
            width += (next.getWidth() - width) * scrollOffset;
        }
        return (int) width;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // CENTENT_BACKGROUND is painted before the children so the tabs cover it. Every other
        // gravity is painted on top.
        boolean behind = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (behind) {
            drawBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (!behind) {
            drawBar(canvas);
        }
    }

    private void drawBar(Canvas canvas) {
        if (scrollBar == null) {
            return;
        }
        float center = barCenter();
        if (center < 0) {
            return;
        }
        int height = getHeight();
        int barWidth = scrollBar.getWidth(barTabWidth());
        int barHeight = scrollBar.getHeight(height);
        View slide = scrollBar.getSlideView();
        // The slide view is not added to the view hierarchy here, so it is measured and laid out
        // at the bar size on every draw.
        slide.measure(MeasureSpec.makeMeasureSpec(barWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
        slide.layout(0, 0, barWidth, barHeight);
        float top;
        // Any gravity not listed here, including BOTTOM, puts the bar against the bottom edge.
        switch (scrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                top = 0;
                break;
            case CENTENT:
            case CENTENT_BACKGROUND:
                top = (height - barHeight) / 2f;
                break;
            default:
                top = height - barHeight;
        }
        // The canvas is moved to the bar's top left for the draw and then restored, so children
        // drawn after it are not offset.
        int save = canvas.save();
        canvas.translate(center - barWidth / 2f, top);
        slide.draw(canvas);
        canvas.restoreToCount(save);
    }
}
