package com.valtelin.birdcampus.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Back pressed twice within INTERVAL finishes the activity; the first press only tells so.
 */
public class DoubleClickExitHelper {
    private static final long INTERVAL = 2000;

    private final Activity mActivity;
    private long mLastTime;

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    public void evnet() {
        long now = System.currentTimeMillis();
        if (mLastTime > 0 && now - mLastTime <= INTERVAL) {
            mActivity.finish();
        } else {
            mLastTime = now;
            Toast.makeText(mActivity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }
}
