/*
 * Notice shown when playback would use a mobile network, with a continue button.
 * setTextDescription fills the message, optionally including a size string from
 * VideoUtils.getSizeDescriptioon, and show makes the view visible. Tapping continue calls play on
 * the OnTipNetListener, if one is set.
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
import android.widget.TextView;

import com.valtelin.player.R;
import com.valtelin.player.utils.VideoUtils;

public class NetChangeView extends FrameLayout {
    private TextView textView;
    private Button btnContinue;
    /**
     * Public and also settable through setOnTipNetListener; both paths set the same listener.
     */
    public OnTipNetListener mOnTipNetListener;

    public NetChangeView(@NonNull Context context) {
        super(context);
        init();
    }

    public NetChangeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Must run after init, since it writes into the inflated TextView.
     */
    public void setTextDescription(long sizeDescription){
        // A positive size goes into R.string.video_mobile_tip as its format argument; zero or
        // negative selects R.string.video_mobile_tip2, which takes no size.
        if (sizeDescription > 0) {
            String desc = VideoUtils.getSizeDescriptioon(sizeDescription);
            textView.setText(getResources().getString(R.string.video_mobile_tip,desc));
        } else{
            textView.setText(getResources().getString(R.string.video_mobile_tip2));
        }
    }

    public void setOnTipNetListener(OnTipNetListener listener){
        this.mOnTipNetListener = listener;
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tip_netchange,this,true);
        btnContinue = findViewById(R.id.btn_continue);
        textView = findViewById(R.id.tv_errorMsg);
        btnContinue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the tap does nothing.
                if (mOnTipNetListener != null) {
                    mOnTipNetListener.play();
                }
            }
        });
    }

    public void show(){
        setVisibility(VISIBLE);
    }

    public interface OnTipNetListener{
        void play();
    }
}
