/*
 * Shows the user's answers screen. It sets the layout, wires the toolbar back arrow to close the
 * activity, and places MyAnswerFragment in the container only when none is there yet.
 */
package com.valtelin.birdcampus.ui.question.myanswer;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

/**
 * The user's own answers: hosts MyAnswerFragment (it makes its own presenter) under a toolbar.
 */
public class MyAnswerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // After a configuration change or process restore, the fragment manager has already
        // re-added the fragment, so adding it again here would stack a second copy.
        MyAnswerFragment fragment = (MyAnswerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = MyAnswerFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }
}
