/*
 * Turns a lesson id into the matching lesson screen. quickStart passes the id as an intent extra.
 * onCreate sets up the toolbar and views, creates the presenter, shows progress and requests the
 * lesson. On success, JumpActivityUtils decides whether another screen takes over, in which case
 * this activity finishes. Otherwise the activity stays open as a notice that the lesson type is
 * unsupported, with a close button. Failures show an error state whose retry requests the same id
 * again.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

public class LessonActivity extends BaseActivity implements LessonContract.View {

    /**
     * Intent extra key shared by quickStart and onCreate.
     */
    public static final String LESSON_ID = "lessonId";

    private MultiStateView multiStateView;
    private MultiStateHelper mMultiStateHelper;

    private TextView mTextView;
    private Button mBtnClosed;
    private Toolbar toolbar;

    private LessonContract.Presenter mPresenter;

    private String lessonId;

    public static void quickStart(Context context, String lessonId) {
        Intent intent = new Intent();
        intent.setClass(context, LessonActivity.class);
        intent.putExtra(LESSON_ID, lessonId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        mTextView = findViewById(R.id.text);
        mBtnClosed = findViewById(R.id.btn_confirm);
        mBtnClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        // The constructor registers itself through setPresenter, so mPresenter is set before
        // getLesson is called below.
        new LessonPresenter(this);

        //请求数据
        lessonId = getIntent().getStringExtra(LESSON_ID);
        // The id read above is kept in a field so the error-state retry can request it again.
        mMultiStateHelper.showProgress();
        mPresenter.getLesson(lessonId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter clears its view and cancels its task, so replies arriving after this point
        // reach no view.
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(LessonContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getLessonSucceed(Lesson lesson) {
        // A true result finishes this screen. A false one leaves it open and shows text saying the
        // lesson type is unsupported and the app should be updated.
        if (JumpActivityUtils.jumpToLesson(this, lesson)) {
            finish();
        } else {
            mMultiStateHelper.showContent();
            mTextView.setText("不支持的课程类型，请升级到最新版本查看");
            mBtnClosed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getLessonFailure(String message) {
        // The retry shows progress again and re-requests the stored lessonId.
        mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                mPresenter.getLesson(lessonId);
            }
        });
    }

    @Override
    public void navigationToLogin() {

    }

}
