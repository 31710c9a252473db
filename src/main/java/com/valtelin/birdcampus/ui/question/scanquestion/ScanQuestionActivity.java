/*
 * Hosts the question-detail screen by placing a ScanQuestionFragment2 for one question id into the
 * fragment container. The static helpers put the id into an Intent and start this activity, some
 * of them for a result. The current id is kept in questionId: it is read from saved state when
 * there is one, otherwise from the launch intent, and onSaveInstanceState writes it back.
 * onNewIntent swaps in a fresh fragment only when a different, non-empty id arrives.
 */
package com.valtelin.birdcampus.ui.question.scanquestion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

public class ScanQuestionActivity extends BaseActivity{

    /**
     * Result extra key for the follow flag that the fragment sets when the screen is left.
     */
    public static final String QUESTION_ATTENTION_RESULT = "attention_result";
    /**
     * Key for both the intent extra and the saved state. The fragment's argument key is the same
     * literal, "questionId".
     */
    public static final String QUESTION_ID = "questionId";
    private String questionId;

    public static void quickJump(Fragment fragment, String questionId){
        Intent intent = new Intent();
        intent.putExtra(QUESTION_ID, questionId);
        intent.setClass(fragment.getActivity(), ScanQuestionActivity.class);
        fragment.startActivity(intent);
    }

    public static void quickStartForResult(Fragment fragment, String questionId, int requestCode){
        Intent intent = new Intent();
        intent.putExtra(QUESTION_ID, questionId);
        intent.setClass(fragment.getActivity(), ScanQuestionActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void quickJump(Context context, String questionId){
        Intent intent = new Intent();
        intent.putExtra(QUESTION_ID, questionId);
        intent.setClass(context, ScanQuestionActivity.class);
        context.startActivity(intent);
    }

    /**
     * The int is passed as the request code of startActivityForResult, so the caller's
     * onActivityResult receives it back.
     */
    public static void quickJump(Activity activity, String questionId, int resultCode){
        Intent intent = new Intent();
        intent.putExtra(QUESTION_ID, questionId);
        intent.setClass(activity, ScanQuestionActivity.class);
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_question);

        // After recreation the fragment manager has already restored the earlier fragment, so a
        // new one is built only when none is found. Replacing it unconditionally would throw away
        // the restored fragment's state.
        ScanQuestionFragment2 scanQuestionFragment2 = (ScanQuestionFragment2)
                getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Saved state takes priority over the intent, so a recreated activity keeps the id it last
        // showed, including one set by onNewIntent.
        this.questionId = savedInstanceState != null
                ? savedInstanceState.getString(QUESTION_ID)
                : getIntent().getStringExtra(QUESTION_ID);
        if (scanQuestionFragment2 == null) {
            scanQuestionFragment2 = ScanQuestionFragment2.newInstance(questionId);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, scanQuestionFragment2)
                    .commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String id = intent.getStringExtra(QUESTION_ID);
        // TextUtils.equals treats two nulls as equal. An id of "b" while "a" is shown swaps the
        // fragment; null, "" or "a" leaves it as it is.
        if (!TextUtils.equals(id, questionId)
                && !TextUtils.isEmpty(id)){
            ScanQuestionFragment2 scanQuestionFragment2 = ScanQuestionFragment2.newInstance(id);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, scanQuestionFragment2)
                    .commit();
            // The presenter's constructor calls setPresenter on the fragment, which binds the two
            // together.
            new ScanQuestionPresenter(scanQuestionFragment2);
            questionId = id;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the id across recreation, so onCreate can read it back before it looks at the
        // intent.
        outState.putString(QUESTION_ID, questionId);
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }
}
