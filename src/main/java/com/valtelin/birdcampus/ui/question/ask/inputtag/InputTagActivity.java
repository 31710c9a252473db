/*
 * Screen hosting the tag input fragment, passing it the question title read from the launching
 * Intent under Q_TITLE.
 */
package com.valtelin.birdcampus.ui.question.ask.inputtag;

import android.content.Intent;
import android.os.Bundle;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

public class InputTagActivity extends BaseActivity {

    public static final String Q_TITLE = "qTitle";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_tag);
        Intent intent = getIntent();
        String title = intent.getStringExtra(Q_TITLE);
        // When the activity is recreated the fragment manager restores the existing fragment, so a
        // new one is added only when the container is empty.
        if (getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) == null) {
            InputTagFragment fragment = InputTagFragment.newIntance(title);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
