/*
 * A screen where the user types an error report about one item of an exercise and submits it.
 * onCreate reads the exercise and item ids from the intent and keeps the confirm button enabled
 * only while the text field holds something. The back key and the toolbar arrow both go through
 * exit(), which asks for confirmation before discarding typed text. task() sends the ids and the
 * text through a CorrectTask, keeping a progress dialog up until a result arrives. On success the
 * screen closes; on failure it stays open.
 */
package com.valtelin.birdcampus.ui.exercise.coach.correction;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.exercise.CorrectTask;
import com.valtelin.birdcampus.network.task.exercise.imp.CorrectTaskImp;

public class CorrectionActivity extends BaseActivity {
    /**
     * Intent extra keys that callers must use; onCreate reads both with getStringExtra, so a
     * missing extra leaves the matching field null.
     */
    public static String ITEM_ID = "item_id";
    public static String EXERCISE_ID = "exercise_Id";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_error)
    EditText etError;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Filled once in onCreate and passed unchanged to every correct() call.
     */
    private String mExerciseId;
    private String mItemId;

    /**
     * Created on the first submit and reused for any later submits from the same screen.
     */
    private CorrectTask mTask;

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correction);
        // Must run after setContentView so the @BindView fields find their views; before this,
        // toolbar is still null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Routes the navigation arrow through exit() so it gets the same unsent-text check as the
        // back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });

        mExerciseId = getIntent().getStringExtra(EXERCISE_ID);
        mItemId = getIntent().getStringExtra(ITEM_ID);
        // Starts disabled because the field starts empty; the watcher below turns it on once text
        // appears.
        btnConfirm.setEnabled(false);
        etError.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // TextUtils.isEmpty is true only for null or zero length, so whitespace counts as
                // content: typing a single space enables the button.
                if (TextUtils.isEmpty(s)) {
                    btnConfirm.setEnabled(false);
                } else {
                    btnConfirm.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly; exit() decides.
        exit();
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                task();
                break;
            default:
                break;
        }
    }

    private void exit() {
        Editable editable = etError.getText();
        // With nothing typed, the screen closes at once without a prompt.
        if (TextUtils.isEmpty(editable)) {
            finish();
        } else {
            // Not cancelable, so touching outside the dialog or pressing back cannot dismiss it.
            // The positive button closes the screen; the negative one only closes the dialog and
            // keeps the typed text.
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("提醒")
                    .setIcon(R.drawable.bg_answer)
                    .setMessage("内容还没提交，确定要退出吗?")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            alertDialog.show();
        }
    }

    private void task() {
        String content = etError.getText().toString();
        // Repeats the check the enabled state already makes, in case this runs while the field is
        // empty.
        if (TextUtils.isEmpty(content)) {
            showToast("还没有输入任何内容");
            return;
        }

        if (mTask == null) {
            mTask = new CorrectTaskImp();
        }

        // Shown before the request starts; each callback hides it.
        showProgressDialog("上传中...");
        mTask.correct(mExerciseId, mItemId, content, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                showToast("感谢你的纠错，我们将尽快处理");
                hideProgressDialog();
                finish();
            }

            @Override
            public void onFailure(NetworkError networkError) {
                // The screen stays open with its text, so the user can press confirm again to
                // retry.
                hideProgressDialog();
                showToast(networkError.getMessage());
            }
        });
    }
}
