/*
 * Clickable overlay with the error background color, shown while playback is being readied, with
 * an optional message line. show() hides the message line; show(String) shows it only when the
 * message is non-empty.
 */
package com.valtelin.player.view.tipsview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtelin.player.R;

public class PrepareView extends FrameLayout {
    private TextView tvMsg;

    public PrepareView(@NonNull Context context) {
        super(context);
        init();
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ready, this, true);
        setClickable(true);
        setBackgroundResource(R.color.video_error_bg);
        tvMsg = findViewById(R.id.tv_msg);
    }

    public void show(){
        // Hides the message so text from an earlier show(String) is not displayed.
        tvMsg.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void show(String msg) {
        // An empty or null message leaves the message line as it was: after show("a"), a call to
        // show(null) still shows "a".
        if (!TextUtils.isEmpty(msg)){
            tvMsg.setText(msg);
            tvMsg.setVisibility(VISIBLE);
        }
        setVisibility(VISIBLE);
    }
}
