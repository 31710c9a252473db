/*
 * Hosts the ask-question screen. The quickStart helpers put an optional lesson id and a pre-filled
 * title into the launch intent. onCreate reads them back to build the fragment, using the lesson
 * form only when a lesson id is non-empty.
 */
package com.valtelin.birdcampus.ui.question.ask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

public class AskQuestionActivity extends BaseActivity {

    private AskQuestionFragment fragment;

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }

    /**
     * The fragment passes these request codes to startActivityForResult for the title and tag
     * editors, and matches them again in onActivityResult.
     */
    public final static int REQUEST_FOR_INPUT_TITLE = 1000;
    public final static int REQUEST_FOR_INPUT_TAG = 10001;

    /**
     * INPUT_Q_TITLE keys the title in launch intents, in fragment arguments and in the title
     * editor's result; INPUT_Q_TAG keys the tag editor's result.
     */
    public final static String INPUT_Q_TITLE = "inputQTitle";
    public final static String INPUT_Q_TAG = "inputQTag";

    public final static String LESSON_ID = "lessonId";

    public static void quickStart(Context context) {
        quickStart(context,null, null);
    }

    public static void quickStart(Context context,String qTitle) {
        quickStart(context, null, qTitle);
    }

    public static void quickStart(Context context, String lessonId, String qTitle) {
        Intent intent = new Intent();
        intent.setClass(context, AskQuestionActivity.class);
        intent.putExtra(LESSON_ID,lessonId);
        intent.putExtra(INPUT_Q_TITLE,qTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);
        // After a configuration change the fragment manager restores the earlier fragment, so a
        // new one is built only when none is found.
        fragment = (AskQuestionFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        String qTile = getIntent().getStringExtra(AskQuestionActivity.INPUT_Q_TITLE);
        String lessonId = getIntent().getStringExtra(AskQuestionActivity.LESSON_ID);
        if(fragment == null) {
            if(TextUtils.isEmpty(lessonId)) {
                fragment = AskQuestionFragment.newInstance(qTile);
            } else {
                fragment = AskQuestionFragment.newInstance(lessonId,qTile);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    /**
     * super is not called, so the fragment alone decides whether the activity finishes.
     */
    @Override
    public void onBackPressed() {
        fragment.onBackPressed();
    }
}
