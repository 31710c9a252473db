/*
 * Shows the question suggestion screen by setting its layout in onCreate; it loads no data and
 * keeps no state.
 */
package com.valtelin.birdcampus.ui.question.suggest;

import android.app.Activity;
import android.os.Bundle;

import com.valtelin.birdcampus.R;

/**
 * 问题推荐页
 */

public class QuestionSuggestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_suggest);
    }
}
