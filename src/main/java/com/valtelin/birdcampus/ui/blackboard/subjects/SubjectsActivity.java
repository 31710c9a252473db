/*
 * Hosts the blackboard subject list by inflating a layout with a fragment container and placing a
 * new SubjectsFragment in it.
 */
package com.valtelin.birdcampus.ui.blackboard.subjects;

import android.os.Bundle;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

public class SubjectsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bb_subjects);
        // Uses replace rather than add, so the container holds only this one fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, SubjectsFragment.newInstance()).commit();
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }
}
