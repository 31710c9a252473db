/*
 * Frame layout overlay that, on each show call, makes one of its loading, error, empty or login
 * panels visible and the others gone, or hides itself entirely for content. Each show method
 * records a VIEW_STATE_ constant readable through getState. Retry, login and back listeners come
 * in through the matching methods, and the back button stays hidden until one is set.
 */
package com.valtelin.mylibrary;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 *  加载中，错误，无数据
 */
public class MultiModeView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;
    public static final int VIEW_STATE_LOGIN = 4;
    public static final int VIEW_STATE_UNKNOWN = -1;
    private View layoutLoading;
    private View layoutError;
    private View layoutEmpty;
    private View layoutLogin;
    private ProgressBar progressBar;
    private TextView tvErrorMsg;
    private TextView tvEmptyMsg;
    private View btnLogin;
    private TextView btnQuit;
    /**
     * Stays VIEW_STATE_UNKNOWN until the first show call.
     */
    private int mState = VIEW_STATE_UNKNOWN;

    public MultiModeView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MultiModeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // A background given in XML attributes is kept; the library color fills in only when none
        // exists.
        if (getBackground() == null) {
            setBackgroundResource(R.color.bg_color);
        }
        // Being clickable, the overlay consumes touches so views underneath do not react while it
        // shows.
        setClickable(true);
        // attachToRoot adds the layout's children directly under this frame, so the findViewById
        // calls below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_multimode, this, true);
        layoutLoading = findViewById(R.id.layout_loading);
        layoutError = findViewById(R.id.layout_error);
        layoutEmpty = findViewById(R.id.layout_empty);
        layoutLogin = findViewById(R.id.layout_login);

        progressBar = findViewById(R.id.progress);
        tvErrorMsg = findViewById(R.id.tv_text_error);
        tvEmptyMsg = findViewById(R.id.tv_empty);
        btnLogin = findViewById(R.id.btn_login);
        btnQuit = findViewById(R.id.btn_quit);

        // The loading panel keeps its visibility from the layout file; the empty panel is
        // INVISIBLE, reserving its space, and the rest are GONE.
        btnQuit.setVisibility(GONE);
        layoutError.setVisibility(GONE);
        layoutEmpty.setVisibility(INVISIBLE);
        layoutLogin.setVisibility(GONE);

    }

    public int getState() {
        return this.mState;
    }

    /**
     * Setting a back listener is the only path that reveals the quit button.
     */
    public void setOnBackClickListener(OnClickListener back) {
        btnQuit.setVisibility(VISIBLE);
        btnQuit.setOnClickListener(back);
    }

    public void showContent() {
        mState = VIEW_STATE_CONTENT;
        // Hiding the whole overlay is what lets the content underneath show.
        setVisibility(GONE);
        layoutLoading.setVisibility(GONE);
        layoutError.setVisibility(GONE);
        layoutEmpty.setVisibility(GONE);
        layoutLogin.setVisibility(GONE);
    }

    public void showEmpty(String emptyMsg) {
        mState = VIEW_STATE_EMPTY;
        setVisibility(VISIBLE);
        layoutEmpty.setVisibility(VISIBLE);
        layoutLoading.setVisibility(GONE);
        layoutError.setVisibility(GONE);
        layoutLogin.setVisibility(GONE);
        tvEmptyMsg.setText(emptyMsg);
    }

    public void showProgress() {
        mState = VIEW_STATE_LOADING;
        setVisibility(VISIBLE);
        layoutLoading.setVisibility(VISIBLE);
        layoutEmpty.setVisibility(GONE);
        layoutError.setVisibility(GONE);
        layoutLogin.setVisibility(GONE);
    }

    public void showErrorState(String error, OnClickListener retry) {
        mState = VIEW_STATE_ERROR;
        setVisibility(VISIBLE);
        layoutError.setVisibility(VISIBLE);
        // The whole error panel, not just a button, receives the retry listener.
        layoutError.setOnClickListener(retry);
        tvErrorMsg.setText(error);
        layoutLoading.setVisibility(GONE);
        layoutEmpty.setVisibility(GONE);
        layoutLogin.setVisibility(GONE);
    }

    /**
     * Unlike the other show methods this leaves the overlay's own visibility unchanged, so the
     * login panel appears only while the overlay is visible.
     */
    public void showLoginState(OnClickListener onClickListener) {
        mState=VIEW_STATE_LOGIN;
        btnLogin.setOnClickListener(onClickListener);
        layoutLogin.setVisibility(VISIBLE);
        layoutEmpty.setVisibility(GONE);
        layoutLoading.setVisibility(GONE);
        layoutError.setVisibility(GONE);
    }


}
