/*
 * Extends ListView with a LoadingView footer and asks an OnLoadMoreListener for the next page. A
 * load starts when scrolling stops with the last row visible and no further scrolling possible,
 * when the footer is tapped, when executeMoreTask is called, or when the error button is tapped.
 * mState (idle, loading, finish, error) decides whether each trigger may start a request; the
 * caller then reports the outcome with loadSucceed, loadFinish or loadError. The view's own scroll
 * listener is installed on the superclass, while setOnScrollListener only stores the caller's
 * listener, which it forwards. The state, messages and whether the footer was removed are kept
 * across instance-state saving through SavedState.
 */
package com.valtelin.mylibrary.widget.paging;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Project: MyLibrary
 * Description:加载更多的ListView
 */
public class PagingListView extends ListView {

    public PagingListView(Context context) {
        super(context);
        init();
    }

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private LoadingView mLoadingView;

    private OnScrollListener mOnScrollListener;
    private OnLoadMoreListener mLoaderMoreListener;
    private static final int LOAD_IDLE = 0;
    private static final int LOAD_FINISH = 1;
    private static final int LOAD_ERROR = 2;
    private static final int LOAD_LOADING = 3;
    /**
     * Loading blocks every new request and finish blocks the scroll trigger; only idle allows
     * footer taps and executeMoreTask.
     */
    private int mState = LOAD_IDLE;
    private String finishMsg, errorMsg;
    /**
     * Off by default, in which case loadFinish(String, int) never removes the footer.
     */
    private boolean isCheckFillScreen = false;

    private void init() {
        // Every constructor ends here, so the footer and the internal scroll listener exist before
        // the caller touches the list.
        openLoadMore();
        setFooterDividersEnabled(false);
    }

    public void setLoaderMoreListener(OnLoadMoreListener loaderMoreListener) {
        this.mLoaderMoreListener = loaderMoreListener;
    }

    /**
     * @param checkFillScreen 加载完成时是否判断列表未铺满屏幕，未铺满则移除底部加载视图
     */
    public void setCheckFillScreen(boolean checkFillScreen) {
        isCheckFillScreen = checkFillScreen;
    }

    public void loadSucceed() {
        mState = LOAD_IDLE;
        mLoadingView.showSucceedState();
    }

    /**
     * Stores the message for SavedState and measures from row 0 when deciding whether to drop the
     * footer.
     */
    public void loadFinish(String msg) {
        this.finishMsg = msg;
        loadFinish(msg, 0);
    }

    /**
     * Removes the footer whether or not the fill-screen check is on, and records the removal so it
     * is repeated after a restore.
     */
    public void loadFinishInVisible() {
        mState = LOAD_FINISH;
        mLoadingView.showFinishState(null);
        footviewHaveRemove = true;
        removeFooterView(mLoadingView);
    }

    /**
     * Only rows from startPos on are measured: with a list 800 px tall and those rows summing to
     * 600 px, 800 > 600 and the footer is removed, provided isCheckFillScreen is set.
     */
    public void loadFinish(String msg, int startPos) {
        mState = LOAD_FINISH;
        mLoadingView.showFinishState(msg);
        if (isCheckFillScreen && getHeight() > getListViewHeight(startPos)) {
            footviewHaveRemove = true;
            removeFooterView(mLoadingView);
        }
    }

    /**
     * A new retry handler is attached on each call; tapping the button moves straight to loading
     * and calls the listener, and the button is visible only in the error look.
     */
    public void loadError(String msg) {
        this.errorMsg = msg;
        mState = LOAD_ERROR;
        mLoadingView.showError(msg);
        mLoadingView.getErrorView().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mState = LOAD_LOADING;
                mLoadingView.showLoadView();
                if (mLoaderMoreListener != null) {
                    mLoaderMoreListener.onLoadMore();
                }
            }
        });
    }

    public void showLoading() {
        mState = LOAD_LOADING;
        mLoadingView.showLoadView();
    }

    /**
     * Starts a load only when idle and a listener exists; calls during loading, finish or error
     * are ignored.
     */
    public void executeMoreTask() {
        if (mLoaderMoreListener != null && mState == LOAD_IDLE) {
            showLoading();
            mLoaderMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.state = mState;
        savedState.finishMsg = finishMsg;
        savedState.errorMsg = errorMsg;
        savedState.footviewHaveRemove = footviewHaveRemove;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Restoring replays the saved state through the public methods: finish goes through
        // loadFinish with startPos 0, error re-attaches the retry handler, and a saved loading
        // state falls to the default branch and comes back idle.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        mState = savedState.state;
        finishMsg = savedState.finishMsg;
        errorMsg = savedState.errorMsg;
        footviewHaveRemove = savedState.footviewHaveRemove;
        switch (mState) {
            case LOAD_FINISH:
                loadFinish(finishMsg);
                break;
            case LOAD_ERROR:
                loadError(errorMsg);
                break;
            case LOAD_IDLE:
            default:
                loadSucceed();
                break;
        }
        // If the footer had been removed before saving, it is removed again, because the restore
        // does not rebuild it in that removed state.
        if (footviewHaveRemove) {
            removeFooterView(mLoadingView);
        }
    }

    /**
     * Puts the footer back after loadFinish or closeLoadMore removed it; removing first keeps the
     * footer from being added twice.
     */
    public void resetLoadMore() {
        mState = LOAD_IDLE;
        footviewHaveRemove = false;
        removeFooterView(mLoadingView);
        addFooterView(mLoadingView, null, false);
        loadSucceed();
    }

    @Deprecated
    public void openLoadMore() {
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(getContext());
        }
        removeFooterView(mLoadingView);
        addFooterView(mLoadingView, null, false);
        // Calls the superclass setter directly because the overridden setOnScrollListener only
        // stores the caller's listener.
        super.setOnScrollListener(mOnLoadScrollListener);
        mLoadingView.getLayoutView().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Like executeMoreTask, a footer tap shows the spinner and sets the state to
                // LOADING.
                if (mState == LOAD_IDLE && mLoaderMoreListener != null) {
                    showLoading();
                    mLoaderMoreListener.onLoadMore();
                }
            }
        });
        loadSucceed();
    }

    /**
     * Removes the footer without changing mState or footviewHaveRemove; resetLoadMore or
     * openLoadMore add it back.
     */
    public void closeLoadMore() {
        if (mLoadingView != null) {
            removeFooterView(mLoadingView);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stored here; mOnLoadScrollListener forwards every scroll callback to it.
        mOnScrollListener = l;
    }

    /**
     * Returns true while more content lies beyond the screen: for example, first visible position
     * 10 with 6 children and an adapter count of 20 gives 16 < 20. The count comes from
     * getAdapter, which includes the footer row. With no children it returns false.
     */
    private boolean canScroll() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return false;
        }
        int position = getFirstVisiblePosition();
        int paddingTop = getPaddingTop();
        int adapterCount = getAdapter().getCount();
        int bottom = getChildAt(childCount - 1).getBottom();
        if (position + childCount < adapterCount || bottom > getHeight() - paddingTop) {
            return true;
        }
        return false;
    }

    private OnScrollListener mOnLoadScrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(view, scrollState);
            }
            if (mLoaderMoreListener == null) {
                return;
            }

            if (getAdapter() == null) {
                return;
            }

            // Fires once scrolling settles with the last position, the footer, visible and the
            // list unable to scroll further; the error state also passes this check, so scrolling
            // to the end after an error retries.
            if (scrollState == SCROLL_STATE_IDLE && mState != LOAD_FINISH
                    && view.getLastVisiblePosition() == (view.getCount() - 1) && mState != LOAD_LOADING && !canScroll()) {
                showLoading();
                mLoaderMoreListener.onLoadMore();
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

        }
    };

    @Deprecated
    public boolean checkFillScreen() {
        // True when the rows measured from position 0 are at least as tall as the list.
        return getListViewHeight(0) >= this.getHeight();
    }

    /**
     * Builds a fresh view for each row from startPosition and measures it with unspecified size
     * (0, 0), so heights are the rows' natural heights, not their laid-out ones; a startPosition
     * at or past the count gives 0.
     */
    public int getListViewHeight(int startPosition) {
        ListAdapter adapter = getAdapter();
        // 如果adapter为null
        if (adapter == null) {
            return 0;
        }
        int totalHeight = 0;
        // 列表项总数
        int count = adapter.getCount();
        for (int i = startPosition; i < count; i++) { // 每次加个 子item的高度
            View listItem = adapter.getView(i, null, this);

            listItem.measure(0, 0); // 计算子项View 的宽高

            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        // Dividers are counted only between the rows from startPosition. For example, 5
        // rows with a divider of 2 adds 8.
        totalHeight += getDividerHeight() * Math.max(0, count - startPosition - 1);
        return totalHeight;
    }

    /**
     * Set whenever a finish call removes the footer, saved and replayed by SavedState, and cleared
     * by resetLoadMore.
     */
    private boolean footviewHaveRemove = false;

	/* 将状态state信息保存根据状态信息重新设置 */

    static class SavedState extends BaseSavedState {
        private int state;
        private String errorMsg;
        private String finishMsg;
        private boolean footviewHaveRemove;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Fields are read in the same order writeToParcel writes them: state, errorMsg, finishMsg,
         * then the flag byte.
         */
        private SavedState(Parcel in) {
            super(in);
            state = in.readInt();
            errorMsg = in.readString();
            finishMsg = in.readString();
            footviewHaveRemove = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state);
            out.writeString(errorMsg);
            out.writeString(finishMsg);
            // The boolean is stored as a byte, 1 for true, and read back as nonzero.
            out.writeByte((byte) (footviewHaveRemove ? 1 : 0));
        }

        /**
         * Rebuilds SavedState from a Parcel, as Parcelable requires.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<PagingListView.SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
