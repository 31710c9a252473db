/*
 * Keeps a user's own motto in the private "motto" SharedPreferences file, keyed per user by
 * appending the id from UserInfoStoreUtils to KEY_OWN. Without a logged-in user, saveOwn writes
 * nothing and getOwnMotto returns null.
 */
package com.valtelin.birdcampus.model.datastore;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 个性签名、鸟语缓存
 */
@Deprecated
public class MottoCache {

    private SharedPreferences mSharedPreferences;

    private static final String NAME = "motto";

    private static final String KEY_SYSTEM = "key_system";

    private static final String KEY_OWN = "key_own";

    private static final String KEY_USE = "key_use";

    /**
     * Opens the preferences once; every method reuses this handle.
     */
    public MottoCache(Context context) {
        mSharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void saveOwn(String own) {
        final String uid = UserInfoStoreUtils.getUserId();

        if (TextUtils.isEmpty(uid)) {
            return;
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // There is no separator: for user id 42 the key is "key_own42".
        editor.putString(KEY_OWN + uid, own);
        editor.commit();
    }

    public String getOwnMotto() {
        final String uid = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        return mSharedPreferences.getString(KEY_OWN + uid, null);
    }

    public void setUseOwnMotto(boolean flag) {
        // Stored under one key shared by all users.
        mSharedPreferences.edit().putBoolean(KEY_USE, flag).commit();
    }

    public boolean isOwn() {
        return true;
    }
}
