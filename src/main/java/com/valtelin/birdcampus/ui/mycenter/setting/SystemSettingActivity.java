/*
 * Hosts the system settings screen by inflating a layout with a fragment container and placing a
 * new SystemSettingFragment in it.
 */
package com.valtelin.birdcampus.ui.mycenter.setting;

import android.os.Bundle;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

public class SystemSettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_center);
        // The replace runs on every onCreate, so after recreation a fresh fragment takes the place
        // of any restored one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, SystemSettingFragment.newInstance())
                .commit();
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }
}
