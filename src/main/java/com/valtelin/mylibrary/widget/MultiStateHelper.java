/*
 * Drives a MultiStateView between content, loading, error, empty and login screens, and remembers
 * the current state plus the message and listener passed by the last error, empty or login call.
 * setMultiStateView installs the loading, error and empty layouts, looks up the empty layout's
 * text view and SwipeRefreshLayout, then replays the remembered state, showing loading when none
 * has been set. The login screen reuses the error slot by swapping its layout, and showErrorState
 * swaps the error layout back. The show methods must only be called after binding, since each one
 * dereferences the bound view.
 */
package com.valtelin.mylibrary.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.R;

public class MultiStateHelper {
    /**
     * 显示内容视图
     */
    public static final int VIEW_STATE_CONTENT = 0;

    /**
     * 显示错误视图
     */
    public static final int VIEW_STATE_ERROR = 1;

    /**
     * 显示空数据视图
     */
    public static final int VIEW_STATE_EMPTY = 2;

    /**
     * 显示进度视图
     */
    public static final int VIEW_STATE_LOADING = 3;

    /**
     * 显示登录视图
     */
    public static final int VIEW_STATE_LOGIN = 4;

    /**
     * 显示未知视图
     */
    public static final int VIEW_STATE_UNKNOWN = -1;

    private MultiStateView multiStateView;
    /**
     * Starts at -1, the same value as VIEW_STATE_UNKNOWN, so binding before any show call falls to
     * the default branch and shows progress.
     */
    private int state = -1;
    /**
     * -1 means no custom layout was given, so binding installs layout_loading.
     */
    private int loadingResId = -1;
    /**
     * These two views belong to the empty layout and stay null until setMultiStateView looks them
     * up.
     */
    SwipeRefreshLayout refreshLayout;
    TextView emptyTv;
    private String errorMsg;
    private String emptyMsg;
    private SwipeRefreshLayout.OnRefreshListener emptyRefreshListener;
    private View.OnClickListener errorListener;
    private View.OnClickListener loginListener;

    /**
     * Leaves the helper unbound; setMultiStateView has to be called before any show method.
     */
    public MultiStateHelper() {
    }

    public MultiStateHelper(MultiStateView multiStateView) {
        setMultiStateView(multiStateView);
    }

    /**
     * 绑定MultiStateView的方法
     *
     * @param mMultiStateView
     */
    public void setMultiStateView(MultiStateView mMultiStateView) {
        this.multiStateView = mMultiStateView;
        // The default background is applied only when the view has none, so a background set by
        // the caller is kept.
        if (multiStateView.getBackground() == null)
            multiStateView.setBackgroundResource(R.color.bg_color);
        multiStateView.setViewForState(loadingResId == -1 ?
                R.layout.layout_loading : loadingResId, VIEW_STATE_LOADING);
        multiStateView.setViewForState(R.layout.layout_error, VIEW_STATE_ERROR);
        multiStateView.setViewForState(R.layout.layout_empty_refresh, VIEW_STATE_EMPTY);
        // These lookups must follow the empty layout being set, because they search inside the
        // view registered for VIEW_STATE_EMPTY.
        emptyTv = (TextView) multiStateView.getView(VIEW_STATE_EMPTY).findViewById(R.id.tv_empty);
        refreshLayout = (SwipeRefreshLayout) multiStateView.getView(VIEW_STATE_EMPTY).findViewById(R.id.refresh);
        // Replays the last state on the newly bound view, so binding a second view shows the same
        // screen, message and listeners as before.
        switch (state) {
            case VIEW_STATE_CONTENT:
                showContent();
                break;
            case VIEW_STATE_ERROR:
                showErrorState(errorMsg, errorListener);
                break;
            case VIEW_STATE_LOGIN:
                showLoginState(loginListener);
                break;
            case VIEW_STATE_EMPTY:
                showEmpty(emptyMsg, emptyRefreshListener);
                break;
            case VIEW_STATE_LOADING:
                showProgress();
                break;
            default:
                showProgress();
                break;
        }
    }

    /**
     * 本方法主要是为了支持用户自定义进度条布局文件，
     * 如果不自定义则会显示默认布局文件
     * 在{@link MultiStateHelper#setMultiStateView(MultiStateView)}之前调用
     *
     * @param loadingResId
     */
    public void setLoadingLayoutResId(int loadingResId) {
        // When already bound, the loading layout is replaced at once; otherwise it is only stored
        // and applied by setMultiStateView.
        this.loadingResId = loadingResId;
        if (multiStateView != null)
            multiStateView.setViewForState(loadingResId, VIEW_STATE_LOADING);
    }

    /**
     * Returns the state recorded by the last show call, or -1 if none has run.
     */
    public int getSate() {
        return state;
    }

    /**
     * setViewState-Content
     */
    public void showContent() {
        state = VIEW_STATE_CONTENT;
        multiStateView.setViewState(VIEW_STATE_CONTENT);
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }

    public void showEmpty(String emptyMsg) {
        // A null listener makes showEmpty disable the pull-to-refresh gesture.
        showEmpty(emptyMsg, null);
    }

    public void showEmpty(String emptyMsg, SwipeRefreshLayout.OnRefreshListener emptyRefreshListener) {
        this.emptyRefreshListener = emptyRefreshListener;
        this.emptyMsg = emptyMsg;
        state = VIEW_STATE_EMPTY;
        this.multiStateView.setViewState(VIEW_STATE_EMPTY);
        emptyTv.setText(emptyMsg);
        // The wrapper reads the field when a refresh fires, so it always calls the listener from
        // the latest showEmpty call.
        if (this.emptyRefreshListener != null) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
            refreshLayout.setColorSchemeColors(
                    refreshLayout.getResources().getColor(R.color.theme_color),
                    refreshLayout.getResources().getColor(R.color.theme_color),
                    refreshLayout.getResources().getColor(R.color.theme_color),
                    refreshLayout.getResources().getColor(R.color.theme_color));
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    MultiStateHelper.this.emptyRefreshListener.onRefresh();
                }
            });
        } else {
            // Without a listener the pull gesture is switched off, so the empty screen cannot be
            // pulled to refresh.
            refreshLayout.setEnabled(false);
        }
    }

    /**
     * setViewState-Loading
     */
    public void showProgress() {
        state = VIEW_STATE_LOADING;
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
        multiStateView.setViewState(VIEW_STATE_LOADING);
    }

    /**
     * setViewState-Error
     */
    public void showErrorState(String errorMsg, View.OnClickListener errorListener) {
        this.errorListener = errorListener;
        state = VIEW_STATE_ERROR;
        this.errorMsg = errorMsg;
        /** 登录视图会占用错误视图的位置，这里重新设置错误布局*/
        multiStateView.setViewForState(R.layout.layout_error, VIEW_STATE_ERROR);
        multiStateView.setViewState(VIEW_STATE_ERROR);
        View errorView = multiStateView.getView(VIEW_STATE_ERROR);
        // The click listener goes on the whole error view, so a tap anywhere on it retries;
        // passing null clears it.
        errorView.setOnClickListener(this.errorListener);
        ((TextView) errorView.findViewById(R.id.tv_text_error)).setText(errorMsg);
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }

    /**
     * setViewState-Login
     */
    public void showLoginState(View.OnClickListener loginListener) {
        this.loginListener = loginListener;
        state = VIEW_STATE_LOGIN;
        /** 复用错误视图的位置显示登录布局*/
        multiStateView.setViewForState(R.layout.layout_not_login, VIEW_STATE_ERROR);
        multiStateView.setViewState(VIEW_STATE_ERROR);
        View loginView = multiStateView.getView(VIEW_STATE_ERROR);
        View loginButton = loginView.findViewById(R.id.btn_login);
        // The login layout must contain btn_login; only that button, not the whole view, gets the
        // listener.
        loginButton.setOnClickListener(this.loginListener);
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }
}
