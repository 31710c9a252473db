/*
 * Stateless static helpers. The version getters share getPackageInfo, which reads this app's own
 * package record through the application context returned by App.getContext(). When that lookup
 * fails, the getters fall back to 0 and an empty string instead of throwing.
 */
package com.valtelin.birdcampus.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.valtelin.birdcampus.App;

/**
 * App version, permission and small value helpers.
 */
public class AndroidUtils {

    /**
     * True only if the permission is currently granted. Any other result counts as not granted.
     */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The number in the text, or 0 when it holds none.
     */
    public static int checkIntValue(String value) {
        try {
            // Whitespace is trimmed first, so " 42 " gives 42. Null input or non-numeric text such
            // as "4a" gives 0, so 0 cannot be told apart from a parse failure.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The color darkened by a fifth, keeping its alpha.
     */
    public static int colorBurn(int color) {
        // Each channel is multiplied by 0.8 and rounded. For example, red 200 becomes 160 and 255
        // becomes 204. Alpha is copied unchanged.
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * 0.8f),
                Math.round(Color.green(color) * 0.8f),
                Math.round(Color.blue(color) * 0.8f));
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // Returns 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * Flag 0 asks for the basic package record only.
     */
    private static PackageInfo getPackageInfo() {
        Context context = App.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException is turned into null, and the callers above substitute their
            // defaults.
            return null;
        }
    }
}
