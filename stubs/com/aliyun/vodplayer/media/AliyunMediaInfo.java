/*
 * Stand-in for the Aliyun VOD player SDK's AliyunMediaInfo (com.aliyun.vodplayer.media), which no
 * registry serves: the duration of the prepared media, its qualities and the size of each.
 */
package com.aliyun.vodplayer.media;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AliyunMediaInfo {

    private int duration;
    /** Quality key to size in bytes, in the order the qualities are offered. */
    private final Map<String, Long> sizes = new LinkedHashMap<>();

    AliyunMediaInfo(int duration, Map<String, Long> sizes) {
        this.duration = duration;
        this.sizes.putAll(sizes);
    }

    /** Milliseconds. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<String> getQualities() {
        return new ArrayList<>(sizes.keySet());
    }

    /** Size in bytes of the media in that quality, 0 for a quality it does not have. */
    public long getSize(String quality) {
        Long size = sizes.get(quality);
        return size == null ? 0 : size;
    }
}
