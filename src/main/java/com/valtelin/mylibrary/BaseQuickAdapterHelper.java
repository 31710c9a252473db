/*
 * Inflates one status layout and switches it between loading, empty and error displays or hides
 * it, recording the active VIEW_STATE_ constant in a field. Each show method makes the root
 * visible and sets the progress bar, message, finish text and error button for its state, whereas
 * hide only makes the root gone. The caller adds the view from getView to its own hierarchy.
 */
package com.valtelin.mylibrary;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * BaseQuickAdapterHelper
 */
public class BaseQuickAdapterHelper {
    public static final String LOAD_MESSAGE = "加载中...";
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;
    public static final int VIEW_STATE_LOGIN = 4;
    public static final int VIEW_STATE_UNKNOWN = -1;
    /**
     * Starts as VIEW_STATE_UNKNOWN; VIEW_STATE_LOGIN is never assigned in this class.
     */
    private int state = VIEW_STATE_UNKNOWN;
    private String emptyMsg;
    private String errorMsg;
    private View.OnClickListener errorListener;
    private View mView;
    private LinearLayout rlLodingForMore;
    private ProgressBar mProgressBar;
    private TextView mTvMessage;
    private Button mTvError;
    private TextView mTvFinish;
    private View layoutContent;

    public BaseQuickAdapterHelper(Context context) {
        // Inflated with a null parent, so the view stays unattached until the caller adds it
        // somewhere.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_base_quick, null);
        rlLodingForMore = mView.findViewById(R.id.rl_loding_for_more);
        mProgressBar = mView.findViewById(R.id.selected_loading_tag);
        mTvMessage = mView.findViewById(R.id.selected_for_more);
        layoutContent = mView.findViewById(R.id.layout_content);
        mTvError = mView.findViewById(R.id.tv_error);
        mTvFinish = mView.findViewById(R.id.tv_finish);

        // The state field still holds VIEW_STATE_UNKNOWN here, so the default branch runs and a
        // new helper always starts in the loading display.
        switch (state) {
            case VIEW_STATE_CONTENT:
                hide();
                break;
            case VIEW_STATE_EMPTY:
                showEmpty(emptyMsg);
                break;
            case VIEW_STATE_ERROR:
                showError(errorMsg, errorListener);
                break;
            case VIEW_STATE_LOADING:
                showLoadView();
                break;
            default:
                showLoadView();
                break;
        }
    }

    public View getView() {
        return mView;
    }

    public void showLoadView() {
        state = VIEW_STATE_LOADING;
        mView.setVisibility(View.VISIBLE);
        rlLodingForMore.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvMessage.setText(LOAD_MESSAGE);
        mTvFinish.setVisibility(View.GONE);
        mTvError.setVisibility(View.GONE);
    }

    public void showEmpty(String emptyMsg) {
        state = VIEW_STATE_EMPTY;
        this.emptyMsg = emptyMsg;
        mView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(emptyMsg)) {
            // Only the local parameter takes the fallback text; the emptyMsg field keeps the
            // caller's blank value.
            emptyMsg = "没有数据";
        }
        // INVISIBLE rather than GONE keeps the loading row's space while the finish text carries
        // the message.
        rlLodingForMore.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mTvMessage.setText(emptyMsg);
        mTvFinish.setVisibility(View.VISIBLE);
        mTvFinish.setText(emptyMsg);
        mTvError.setVisibility(View.GONE);
    }

    /**
     * Only the root is hidden; child visibilities stay as the last show call left them, and each
     * show call sets them again.
     */
    public void hide() {
        state = VIEW_STATE_CONTENT;
        mView.setVisibility(View.GONE);
    }

    public void showError(String errorMsg, View.OnClickListener listener) {
        state = VIEW_STATE_ERROR;
        this.errorMsg = errorMsg;
        this.errorListener = listener;
        mView.setVisibility(View.VISIBLE);
        // Unlike showEmpty, the loading row is GONE here, and the error button, raised above its
        // siblings, carries both the message and the retry listener.
        rlLodingForMore.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mTvMessage.setText(errorMsg);

        mTvError.setVisibility(View.VISIBLE);
        mTvError.setText(errorMsg);
        mTvError.bringToFront();

        mTvFinish.setVisibility(View.GONE);
        mTvError.setOnClickListener(listener);
    }


}
