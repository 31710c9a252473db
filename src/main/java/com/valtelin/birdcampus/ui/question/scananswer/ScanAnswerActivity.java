/*
 * Opens the single-answer screen. Callers start it through one of the quickStart helpers, which
 * all put the answer id under ANSWER_ID, and onCreate hands that id to a new ScanAnswerFragment2
 * on first creation.
 */
package com.valtelin.birdcampus.ui.question.scananswer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

/**
 * Hosts ScanAnswerFragment2 for the answer id passed under ANSWER_ID. BaseActivity hands the back
 * press to the fragment, which sets the result ("answerId", "collection_result" or
 * "delete_result").
 */
public class ScanAnswerActivity extends BaseActivity {

    /**
     * Intent extra key read back in onCreate; all three quickStart variants must use it.
     */
    public static final String ANSWER_ID = "answerId";

    /**
     * Starts the screen without asking for a result.
     */
    public static void quickStart(Context context, String answerId) {
        Intent intent = new Intent();
        intent.putExtra(ANSWER_ID, answerId);
        intent.setClass(context, ScanAnswerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts the screen for a result, delivered to the activity's onActivityResult with the given
     * requestCode.
     */
    public static void quickStart(Activity activity, String answerId, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(ANSWER_ID, answerId);
        intent.setClass(activity, ScanAnswerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting through the fragment routes the result back to that fragment's onActivityResult
     * rather than only to its activity. The fragment must be attached, since its activity supplies
     * the Intent's context.
     */
    public static void quickStart(Fragment fragment, String answerId, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(ANSWER_ID, answerId);
        intent.setClass(fragment.getActivity(), ScanAnswerActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_answer);
        // After recreation the fragment manager restores the fragment itself.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container,
                            ScanAnswerFragment2.newInstance(getIntent().getStringExtra(ANSWER_ID)))
                    .commit();
        }
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }
}
