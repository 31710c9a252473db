/*
 * Builds the followed-subjects screen: the layout, a toolbar whose back arrow finishes the
 * activity, and then SubjectAttentionsFragment in the container, added only when the fragment
 * manager has not already restored one.
 */
package com.valtelin.birdcampus.ui.question.subjectattentions;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

/**
 * The subjects the user follows: hosts SubjectAttentionsFragment under a toolbar and gives it its presenter.
 */
public class SubjectAttentionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_attentions);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SubjectAttentionsFragment fragment = (SubjectAttentionsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // Skipping the add on recreation avoids a second fragment stacked in the same container.
        if (fragment == null) {
            fragment = SubjectAttentionsFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
        // Runs on every creation, restored or not, so the fragment found or created above always
        // gets a new presenter.
        new SubjectAttentionsPresenter(fragment);
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }
}
