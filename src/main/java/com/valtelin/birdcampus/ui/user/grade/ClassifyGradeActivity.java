/*
 * Shows the grade selection screen by inflating a layout with a fragment container and placing a
 * fresh GradeFragment in it, which holds the screen's loading and selection logic.
 */
package com.valtelin.birdcampus.ui.user.grade;

import android.os.Bundle;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

/**
 * 年级页面
 * {@link com.valtelin.birdcampus.model.busevent.ClassifyEvent}
 */

public class ClassifyGradeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply R.id.fragment_container before the transaction below targets it.
        setContentView(R.layout.activity_classify_grade);
        // ---------------------------------------------------------------------------------
        //  fragment 中处理多种业务逻辑
        // ---------------------------------------------------------------------------------

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container,
                        GradeFragment.newInstance())
                .commit();
    }
}
