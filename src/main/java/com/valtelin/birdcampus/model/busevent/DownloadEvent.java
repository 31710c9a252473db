/*
 * Carries the count of unfinished downloads in a mutable field.
 */
package com.valtelin.birdcampus.model.busevent;

/**
 * 未完成下载数量事件
 */

public class DownloadEvent {
    public int unCompleteCount;

    public DownloadEvent(int unComplete) {
        this.unCompleteCount = unComplete;
    }
}
