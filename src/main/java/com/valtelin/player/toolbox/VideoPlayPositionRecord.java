package com.valtelin.player.toolbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valtelin.player.PositionRecord;

/**
 * Keeps the play position of each video, by vid, in shared preferences. A video without a vid
 * has no record: nothing is saved and it starts from 0.
 */
public class VideoPlayPositionRecord implements PositionRecord {

    private static final String PREFERENCES = "video_play_position";
    private static VideoPlayPositionRecord sInstance;

    private final SharedPreferences mPreferences;

    private VideoPlayPositionRecord(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized VideoPlayPositionRecord getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VideoPlayPositionRecord(context);
        }
        return sInstance;
    }

    @Override
    public void savePosition(String fileName, long position) {
        if (!TextUtils.isEmpty(fileName)) {
            mPreferences.edit().putLong(fileName, position).apply();
        }
    }

    @Override
    public long getPosition(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return 0;
        }
        return mPreferences.getLong(fileName, 0);
    }
}
