/*
 * Shows the title-input screen by placing an InputQTitleFragment, built from the intent's Q_TITLE
 * extra, in the fragment container.
 */
package com.valtelin.birdcampus.ui.question.ask.inputtitle;

import android.os.Bundle;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

public class InputQTitleActivity extends BaseActivity {

    public static final String Q_TITLE = "QTitle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_input_qtitle);

        String qTitle = getIntent().getStringExtra(Q_TITLE);

        // Adds the fragment only on first creation; after recreation the fragment manager has
        // already restored it, so it is not replaced.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {

            InputQTitleFragment inputQTitleFragment = InputQTitleFragment.newInstance(qTitle);

            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, inputQTitleFragment).commit();

        }

    }
}
