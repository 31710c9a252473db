/*
 * Keeps one view per state and shows only the one matching mViewState, hiding the rest with GONE.
 * The content view is the first child added that is not a registered state view, and
 * setViewForState registers the other views and adds them as children. Every change of state or
 * view runs showState, which sets visibility on all four views.
 */
package com.valtelin.mylibrary;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Shows one of its content, loading, error and empty views. The child given in the layout file is
 * the content; the other views are set with setViewForState.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VIEW_STATE_UNKNOWN, VIEW_STATE_CONTENT, VIEW_STATE_ERROR, VIEW_STATE_EMPTY, VIEW_STATE_LOADING})
    public @interface ViewState {
    }

    private View mContentView;
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    /**
     * Starts at content, so the layout's own child is what shows before any state is set.
     */
    @ViewState
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every addView overload of ViewGroup ends here, so children inflated from the layout are
        // seen too. The checks keep a loading, error or empty view from being taken as content,
        // which is why setViewForState assigns its field before calling addView.
        if (mContentView == null && child != mLoadingView && child != mErrorView && child != mEmptyView) {
            mContentView = child;
        }
        super.addView(child, index, params);
    }

    @ViewState
    public int getViewState() {
        return mViewState;
    }

    public void setViewState(@ViewState int state) {
        if (state != mViewState) {
            mViewState = state;
            showState();
        }
    }

    @Nullable
    public View getView(@ViewState int state) {
        switch (state) {
            case VIEW_STATE_LOADING:
                return mLoadingView;
            case VIEW_STATE_CONTENT:
                return mContentView;
            case VIEW_STATE_EMPTY:
                return mEmptyView;
            case VIEW_STATE_ERROR:
                return mErrorView;
            default:
                // VIEW_STATE_UNKNOWN has no view, so setting it as the state hides all four.
                return null;
        }
    }

    public void setViewForState(@LayoutRes int layoutRes, @ViewState int state) {
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        setViewForState(view, state);
    }

    /**
     * Puts the view in place of the one the state had.
     */
    public void setViewForState(View view, @ViewState int state) {
        // The old view is taken out of the layout first, so a state never has two children.
        View old = getView(state);
        if (old != null) {
            removeView(old);
        }
        switch (state) {
            case VIEW_STATE_LOADING:
                mLoadingView = view;
                break;
            case VIEW_STATE_EMPTY:
                mEmptyView = view;
                break;
            case VIEW_STATE_ERROR:
                mErrorView = view;
                break;
            case VIEW_STATE_CONTENT:
                mContentView = view;
                break;
            default:
                // An unknown state changes nothing, and the view is not added.
                return;
        }
        addView(view);
        // showState gives the new view the right visibility at once; without it, a view for a
        // state not being shown would stay visible.
        showState();
    }

    private void showState() {
        show(mContentView, VIEW_STATE_CONTENT);
        show(mLoadingView, VIEW_STATE_LOADING);
        show(mErrorView, VIEW_STATE_ERROR);
        show(mEmptyView, VIEW_STATE_EMPTY);
    }

    private void show(View view, int state) {
        if (view != null) {
            view.setVisibility(mViewState == state ? View.VISIBLE : View.GONE);
        }
    }
}
