package com.valtelin.mylibrary;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The app's load-more row: a spinner while loading, a retry text on failure and a no-more text at
 * the end.
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.w_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.w_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.w_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.w_load_more_end;
    }
}
