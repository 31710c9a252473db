/*
 * Full-size overlay that shows an error message with a retry-style button. setErrorMsg both makes
 * the view visible and sets the text. A button tap is forwarded to the OnTipErrorListener set by
 * the caller, if any. The view has no method here to hide itself.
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

public class ErrorView extends FrameLayout {
    private OnTipErrorListener mOnTipErrorListener;
    private TextView mErrorText;
    private Button mBtnError;

    public ErrorView(@NonNull Context context) {
        super(context);
        init();
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_tip_error,this,true);
        // Requests to fill the parent; a parent that adds the view with its own params replaces
        // these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        mErrorText = findViewById(R.id.tv_errorMsg);
        mBtnError = findViewById(R.id.btn_error);
        mBtnError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (mOnTipErrorListener != null) {
                    mOnTipErrorListener.click();
                }
            }
        });
    }


    public void setOnTipErrorListener(OnTipErrorListener listener){
        this.mOnTipErrorListener = listener;
    }

    public void setErrorMsg(String msg){
        setVisibility(VISIBLE);
        mErrorText.setText(msg);
    }

    /**
     * Callback for the error button.
     */
    public interface OnTipErrorListener{
        void click();
    }
}
