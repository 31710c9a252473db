/*
 * Full-size overlay with a play button shown before playback starts. All three constructors run
 * the same init, which inflates the layout, sets the background color and wires the button. A tap
 * calls prepare on the OnPreParePlayListener, if set; show only makes the view visible.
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

public class PreparePlayView extends FrameLayout {
    private OnPreParePlayListener mParePlayListener;
    private Button mBtnPlay;

    public PreparePlayView(@NonNull Context context) {
        super(context);
        init();
    }

    public PreparePlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PreparePlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tip_playprepare, this, true);
        // Clickable so touches on the overlay do not fall through to views beneath.
        setClickable(true);
        setBackgroundResource(R.color.video_error_bg);
        // Requests to fill the parent; params given by a parent when adding the view replace
        // these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBtnPlay = findViewById(R.id.btn_play);
        mBtnPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the tap does nothing.
                if (mParePlayListener != null) {
                    mParePlayListener.prepare();
                }
            }
        });

    }

    public void setOnPreparePlayListener(OnPreParePlayListener listener) {
        this.mParePlayListener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }


    public interface OnPreParePlayListener {
        void prepare();
    }
}
