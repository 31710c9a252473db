/*
 * Shows one question's detail page in a WebView, loaded from GET_EXERCISE_DETAILS with the
 * question guid and the user's token as query parameters. quickStart packs the exercise id and
 * guid into extras, and onCreate reads them back. The confirm button passes both on to
 * CorrectionActivity. The web view is destroyed in onDestroy.
 */
package com.valtelin.birdcampus.ui.exercise.coach.coach2.questiondetails;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.network.NetWorkConstants;
import com.valtelin.birdcampus.ui.exercise.coach.correction.CorrectionActivity;

/**
 * The detailed answer page (NetWorkConstants.GET_EXERCISE_DETAILS) of one question of an exercise,
 * with a button to report an error in it.
 */
public class QuestionDetailsActivity extends BaseActivity {

    /**
     * Public keys, so quickStart and other callers agree on the extra names; the guid key matches
     * the query parameter name used in the URL.
     */
    public static final String EXERCISE_ID = "exerciseId";
    public static final String QUESTION_ID = "guid";

    private WebView mWebView;
    private String mExerciseId;
    private String mQuestionId;

    public static void quickStart(String exerciseId, String guid, Context context) {
        Intent intent = new Intent();
        intent.putExtra(EXERCISE_ID, exerciseId);
        intent.putExtra(QUESTION_ID, guid);
        intent.setClass(context, QuestionDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_details);
        // The exercise id plays no part in loading the page; it is kept only to pass on to
        // CorrectionActivity.
        mExerciseId = getIntent().getStringExtra(EXERCISE_ID);
        mQuestionId = getIntent().getStringExtra(QUESTION_ID);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(QuestionDetailsActivity.this, CorrectionActivity.class);
                // Both values are passed on under CorrectionActivity's own key names, not this
                // activity's.
                intent.putExtra(CorrectionActivity.EXERCISE_ID, mExerciseId);
                intent.putExtra(CorrectionActivity.ITEM_ID, mQuestionId);
                startActivity(intent);
            }
        });

        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // The URL is built by plain concatenation, so GET_EXERCISE_DETAILS must already end with a
        // character after which a parameter can start. Only the token is percent-encoded: a token
        // "a b" becomes "a%20b", while the guid goes in as it is.
        mWebView.loadUrl(NetWorkConstants.GET_EXERCISE_DETAILS
                + "guid=" + mQuestionId + "&"
                + "token=" + Uri.encode(UserInfoStoreUtils.getToken()));
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the superclass teardown, while the activity is still
        // alive.
        mWebView.destroy();
        super.onDestroy();
    }
}
