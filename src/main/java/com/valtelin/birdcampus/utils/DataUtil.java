package com.valtelin.birdcampus.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class DataUtil {

    /**
     * A time in milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String FormatStringTime2(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
