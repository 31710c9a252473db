package com.valtelin.player.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Quality names and sizes as the player and the download screens show them.
 */
public class VideoUtils {

    /** The quality keys from lowest to highest. */
    private static final List<String> QUALITY_ORDER = Arrays.asList("FD", "LD", "SD", "HD", "2K", "4K", "OD");
    private static final String[] QUALITY_NAMES = {"流畅", "标清", "高清", "超清", "2K", "4K", "原画"};

    /**
     * The name shown for a quality key, e.g. "LD" gives "标清". An unknown key is shown as it is,
     * null as "".
     */
    public static String getQulity(String quality) {
        int i = QUALITY_ORDER.indexOf(quality);
        if (i >= 0) {
            return QUALITY_NAMES[i];
        }
        return quality == null ? "" : quality;
    }

    /**
     * A size in bytes as "512B", "1.5K", "12.3M" or "1.25G" (1024 steps).
     */
    public static String getSizeDescriptioon(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024.0);
        }
        if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.1fM", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.2fG", size / (1024.0 * 1024 * 1024));
    }

    /**
     * The known keys from lowest to highest (FD, LD, SD, HD, 2K, 4K, OD); unknown keys are dropped
     * and duplicates collapse. Example: ["4K","SD","XX","SD"] gives ["SD","4K"]. The list returned
     * is a new one that may be changed.
     */
    public static List<String> sortQuality(List<String> qualities) {
        List<String> sorted = new ArrayList<>();
        for (String quality : QUALITY_ORDER) {
            if (qualities.contains(quality)) {
                sorted.add(quality);
            }
        }
        return sorted;
    }
}
