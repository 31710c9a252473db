/*
 * Hosts BrowseTextBookFragment2 in the layout's fragment_container and turns off activity duration
 * tracking.
 */
package com.valtelin.birdcampus.ui.exercise;

import android.os.Bundle;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.exercise.browsetextbook2.BrowseTextBookFragment2;

/**
 * 浏览教材宿主页
 */
public class BrowseTextBookActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_text_book);
        // replace runs on every creation, including recreation, so a fresh fragment instance
        // replaces any restored one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, BrowseTextBookFragment2.newInstance())
                .commit();
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }
}
