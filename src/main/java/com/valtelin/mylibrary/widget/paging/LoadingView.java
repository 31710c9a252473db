/*
 * Acts as the footer of a paged list, inflating layout_loading_more into itself and switching
 * among four looks: loading, idle ("more"), finished and error. Each show method sets the row,
 * spinner, finish text and error button together, so switching calls can come in any order without
 * leftovers from the previous look. PagingListView calls these methods and attaches its click
 * handlers to the views returned by getErrorView and getLayoutView.
 */
package com.valtelin.mylibrary.widget.paging;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtelin.mylibrary.R;

/**
 * Project: MyLibrary
 * Description:加载更多的视图
 */
public class LoadingView extends FrameLayout {
    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private ProgressBar mProgressBar;
    private TextView mTvMessage, mTvFinish;
    private LinearLayout rlLodingForMore;
    private Button mTvError;

    public static final String LOAD_IDLE = "更多..";
    public static final String LOAD_MESSAGE = "加载中...";
    private View layoutContent;

    private void init() {
        // Passing this as the root attaches the inflated layout as a child of this FrameLayout.
        View view = inflate(getContext(), R.layout.layout_loading_more, this);
        rlLodingForMore = (LinearLayout) view.findViewById(R.id.rl_loding_for_more);
        mProgressBar = (ProgressBar) view.findViewById(R.id.selected_loading_tag);
        mTvMessage = (TextView) view.findViewById(R.id.selected_for_more);
        layoutContent = findViewById(R.id.layout_content);
        mTvError = (Button) view.findViewById(R.id.tv_error);
        mTvFinish = (TextView) view.findViewById(R.id.tv_finish);
    }

    /**
     * Returns the error button, on which PagingListView sets the retry click handler.
     */
    public View getErrorView() {
        return mTvError;
    }

    /**
     * Returns the content area that PagingListView uses as the tap target for loading more.
     */
    public View getLayoutView() {
        return layoutContent;
    }

    public void showLoadView() {
        rlLodingForMore.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvMessage.setText(LOAD_MESSAGE);
        mTvFinish.setVisibility(View.GONE);
        mTvError.setVisibility(View.GONE);
    }
    public void showSucceedState(){
        rlLodingForMore.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mTvMessage.setText(LOAD_IDLE);
        mTvFinish.setVisibility(View.GONE);
        mTvError.setVisibility(View.GONE);
    }

    /**
     * A null or empty message falls back to the default text; the row is made INVISIBLE rather
     * than GONE, so it keeps taking space in the layout while the finish text shows.
     */
    public void showFinishState(String finishMsg) {
        if (TextUtils.isEmpty(finishMsg))
            finishMsg = "加载完成";
        rlLodingForMore.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mTvMessage.setText(finishMsg);
        mTvFinish.setVisibility(View.VISIBLE);
        mTvFinish.setText(finishMsg);
        mTvError.setVisibility(View.GONE);

    }

    /**
     * Here the row is GONE, so it takes no space, and bringToFront moves the error button to the
     * top of this FrameLayout's drawing order.
     */
    public void showError(String errorMsg) {
        rlLodingForMore.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mTvMessage.setText(errorMsg);
        mTvError.setVisibility(View.VISIBLE);
        mTvError.setText(errorMsg);
        mTvError.bringToFront();
        mTvFinish.setVisibility(View.GONE);
    }
}
