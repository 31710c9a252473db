package com.valtelin.birdcampus.ui.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.valtelin.birdcampus.R;

/**
 * An input line at the bottom of the screen with a send button. Sending hands the text to the
 * listener and leaves the dialog open; the caller clears and dismisses it once the comment is
 * saved.
 */
public class InputCommentDialog extends AppCompatDialog {
    private final EditText mEditText;
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        /**
         * @param flag no option of the dialog sets it; always false
         */
        void onTextSend(String text, boolean flag);
    }

    public InputCommentDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.w_dialog_input_comment);
        mEditText = (EditText) findViewById(R.id.w_input_comment);
        findViewById(R.id.w_input_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    mEditText.setError(getContext().getString(R.string.w_input_comment_empty));
                    return;
                }
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(text, false);
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        setOnTextSendListener(listener);
    }

    /**
     * Shows the dialog with a prompt (such as whom the reply is to) in the empty input.
     */
    public void show(String hint) {
        mEditText.setHint(hint);
        super.show();
        mEditText.requestFocus();
    }

    @Override
    public void show() {
        mEditText.setHint(R.string.w_input_comment_hint);
        super.show();
        mEditText.requestFocus();
    }

    public void clearInputContent() {
        mEditText.setText("");
    }
}
