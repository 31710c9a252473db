package com.valtelin.player.utils;

import java.util.Locale;

/**
 * Text helpers of the player.
 */
public class Strings {

    /**
     * Play time as shown to the user: "mm:ss", or "h:mm:ss" from one hour on. Negative times show
     * as 00:00. For example 65000 gives "01:05" and 3725000 gives "1:02:05".
     */
    public static String millisToString(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
