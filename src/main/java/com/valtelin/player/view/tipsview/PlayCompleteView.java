/*
 * Overlay shown when playback has finished, offering a replay button. show makes it visible, and a
 * tap on the button calls replay on the OnTipReplayListener if one has been set; otherwise the tap
 * is ignored.
 */
package com.valtelin.player.view.tipsview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.valtelin.player.R;

public class PlayCompleteView extends FrameLayout {
    private Button btnReplay;
    private OnTipReplayListener mOnTipReplayListener;

    public PlayCompleteView(@NonNull Context context) {
        super(context);
        init();
    }

    public PlayCompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnTipReplayListener(OnTipReplayListener listener) {
        this.mOnTipReplayListener = listener;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tip_complete, this, true);
        // Consumes touches while visible so they do not reach the player beneath.
        setClickable(true);
        btnReplay = findViewById(R.id.replay);
        btnReplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTipReplayListener != null) {
                    mOnTipReplayListener.replay();
                }
            }
        });
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Callback for the replay button.
     */
    public interface OnTipReplayListener {
        void replay();
    }
}
