/*
 * Part of the stand-in for the Aliyun VOD SDK (no such class in the SDK). There is no VOD service
 * here, so the media behind a vid follows one documented rule, shared by the stand-in player and
 * the stand-in downloader:
 * - every vid has the qualities FD, LD, SD and HD;
 * - its duration is 60 s plus (|vid.hashCode()| mod 540) s, so between 1 and 10 minutes;
 * - the size of a quality is the duration in seconds times that quality's byte rate
 *   (FD 2 000, LD 4 000, SD 8 000, HD 16 000 bytes a second).
 * A local file plays for its length divided by a byte rate: that of the quality its name ends
 * with (as in the downloader's vid_quality.mp4), else LOCAL_BYTES_PER_SECOND.
 */
package com.aliyun.vodplayer.media;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInVodMedia {

    public static final List<String> QUALITIES = Arrays.asList("FD", "LD", "SD", "HD");
    private static final long[] BYTES_PER_SECOND = {2000, 4000, 8000, 16000};
    /** Byte rate of a local file whose name names no quality; the LD rate. */
    private static final long LOCAL_BYTES_PER_SECOND = 4000;

    private StandInVodMedia() {
    }

    public static long durationMillis(String vid) {
        return (60 + Math.abs((long) vid.hashCode()) % 540) * 1000L;
    }

    /** Size in bytes of vid in quality, 0 when the quality is not one of QUALITIES. */
    public static long size(String vid, String quality) {
        int i = QUALITIES.indexOf(quality);
        return i < 0 ? 0 : durationMillis(vid) / 1000 * BYTES_PER_SECOND[i];
    }

    static long localDurationMillis(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String stem = dot < 0 ? name : name.substring(0, dot);
        int i = QUALITIES.indexOf(stem.substring(stem.lastIndexOf('_') + 1));
        long rate = i < 0 ? LOCAL_BYTES_PER_SECOND : BYTES_PER_SECOND[i];
        return file.length() * 1000 / rate;
    }

    static AliyunMediaInfo mediaInfo(String vid) {
        Map<String, Long> sizes = new LinkedHashMap<>();
        for (String quality : QUALITIES) {
            sizes.put(quality, size(vid, quality));
        }
        return new AliyunMediaInfo((int) durationMillis(vid), sizes);
    }
}
