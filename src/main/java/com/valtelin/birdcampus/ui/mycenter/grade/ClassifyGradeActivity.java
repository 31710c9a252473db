/*
 * Hosts the grade picker: after setting its layout it puts a fresh GradeFragment into the
 * container with one replace transaction. It returns false from the base activity's
 * isOpenActivityDurationTrack hook.
 */
package com.valtelin.birdcampus.ui.mycenter.grade;

import android.os.Bundle;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

@Deprecated
public class ClassifyGradeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_grade);
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.fragment_container, GradeFragment.newInstance())
                                   .commit();
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }
}
