package com.valtelin.birdcampus.utils;

import android.text.TextUtils;

/**
 * Phone number checks.
 */
public class TelephonyUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit of 3 to 9.
     */
    public static boolean isMobileNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}
