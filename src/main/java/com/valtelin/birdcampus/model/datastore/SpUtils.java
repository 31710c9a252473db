package com.valtelin.birdcampus.model.datastore;

import android.content.Context;

import com.valtelin.birdcampus.App;

/**
 * Keeps the system motto (the one the server gives every user) between starts.
 */
public class SpUtils {
    private static final String NAME = "BirdCampus_motto";
    private static final String KEY_SYSTEM_MOTTO = "system_motto";

    public static void saveSystemMotto(String motto) {
        App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_SYSTEM_MOTTO, motto).apply();
    }

    /**
     * The saved system motto, or null before the first one arrives.
     */
    public static String getSystemMotto() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)
                .getString(KEY_SYSTEM_MOTTO, null);
    }
}
