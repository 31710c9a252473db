package com.valtelin.birdcampus.utils;

import android.content.Context;

import com.valtelin.birdcampus.App;

/**
 * App settings kept in preferences.
 */
public class SPUtil {
    private static final String NAME = "BirdCampus_setting";
    private static final String KEY_PUSH_ACCOUNT_BIND = "push_account_bind";

    /**
     * Whether the push service has the logged-in account bound.
     */
    public static void putPushAccoutBind(boolean bound) {
        App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_PUSH_ACCOUNT_BIND, bound).apply();
    }
}
