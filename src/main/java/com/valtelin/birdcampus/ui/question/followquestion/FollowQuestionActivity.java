/*
 * Sets the toolbar as the action bar with a back arrow that finishes the activity, then places
 * FollowQuestionFragment in fragment_container.
 */
package com.valtelin.birdcampus.ui.question.followquestion;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

/**
 * The questions the user follows: hosts FollowQuestionFragment (it makes its own presenter) under a toolbar.
 */
public class FollowQuestionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_question);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // After recreation the fragment manager restores the fragment into the container. A new
        // one is therefore added only when none is found, which keeps the restored instance.
        FollowQuestionFragment fragment = (FollowQuestionFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = FollowQuestionFragment.newInstance();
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
