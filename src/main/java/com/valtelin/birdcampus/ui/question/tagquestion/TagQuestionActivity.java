/*
 * Hosts a TagQuestionFragment for the tag passed in the intent extra under QUESTION_TAG. When a
 * new intent brings a different tag, it replaces the fragment in the container.
 */
package com.valtelin.birdcampus.ui.question.tagquestion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

/**
 * 标签问题列表
 */
public class TagQuestionActivity extends BaseActivity {
    public static final String QUESTION_TAG = "TAG";
    private String questionTag;
    
    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_question);
        questionTag = getIntent().getStringExtra(QUESTION_TAG);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, TagQuestionFragment.newInstance(questionTag))
                .commit();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String tag = intent.getStringExtra(QUESTION_TAG);
        // TextUtils.equals treats two nulls as equal, so a repeated intent for the same tag, or a
        // missing tag twice, keeps the current fragment and its loaded pages instead of reloading.
        if (!TextUtils.equals(tag, questionTag)) {
            questionTag = tag;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, TagQuestionFragment.newInstance(tag))
                    .commit();
        }
    }
}
