/*
 * Overlay that shows buffering state with an optional percentage text. Callers switch it with
 * showLoadingBegin (visible, no text), showLoadingProgress (visible, "N%") and
 * showLoadLoadEnd-style hiding via showLoadEnd (GONE).
 */
package com.valtelin.player.view.tipsview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtelin.player.R;

public class BufferLoadingView extends FrameLayout {
    private TextView tvMsg;

    public BufferLoadingView(@NonNull Context context) {
        super(context);
        init();
    }

    public BufferLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tip_loading,this,true);
        // Clickable so that, while visible, touches are consumed here and do not reach views
        // beneath.
        setClickable(true);
        tvMsg = findViewById(R.id.tv_message);
        tvMsg.setText("");
    }

    public void showLoadingBegin(){
        setVisibility(VISIBLE);
        tvMsg.setText("");
    }

    public void showLoadingProgress(int percent){
        setVisibility(VISIBLE);
        // For example 45 shows "45%"; the value is shown as given, without clamping.
        tvMsg.setText(String.valueOf(percent)+"%");
    }

    public void showLoadEnd(){
        setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches still go to child views first.
        return false;
    }
}
