/*
 * Overlay telling the user they lack access, with one action button. show sets the message and
 * button text, falling back to built-in text when either argument is null or empty, and makes the
 * view visible. Tapping the button calls relieve on the OnTipNoPermitListener, if set.
 */
package com.valtelin.player.view.tipsview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtelin.player.R;

public class NoPermitView extends FrameLayout {
    private Button btnJoin;
    private TextView tvMsg;
    private OnTipNoPermitListener mOnTipNoPermitListener;

    public NoPermitView(@NonNull Context context) {
        super(context);
        init();
    }

    public NoPermitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnTipNoPermitListener(OnTipNoPermitListener listener) {
        this.mOnTipNoPermitListener = listener;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tip_nopermit, this, true);
        btnJoin = findViewById(R.id.btn_join);
        tvMsg = findViewById(R.id.tv_msg);
        btnJoin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTipNoPermitListener != null) {
                    mOnTipNoPermitListener.relieve();
                }
            }
        });
    }

    public void show(String msg, String button) {
        // TextUtils.isEmpty is true for both null and "", so either uses the default message.
        String msgStr = TextUtils.isEmpty(msg) ? "你还没有购买课程" : msg;
        // Same fallback rule for the button label.
        String btnStr = TextUtils.isEmpty(button) ? "去购买" : button;
        setVisibility(VISIBLE);
        tvMsg.setText(msgStr);
        btnJoin.setText(btnStr);
    }


    /**
     * Callback for the action button.
     */
    public interface OnTipNoPermitListener {
        void relieve();
    }
}
