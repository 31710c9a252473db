/*
 * Stand-in for the Aliyun VOD SDK's AliyunRefreshStsCallback (com.aliyun.vodplayer.downloader),
 * which no registry serves. The downloader calls it off the main thread for fresh credentials of
 * a media it holds none for; null means none could be had.
 */
package com.aliyun.vodplayer.downloader;

import com.aliyun.vodplayer.media.AliyunVidSts;

public interface AliyunRefreshStsCallback {

    AliyunVidSts refreshSts(String vid, String quality, String format, String title, boolean encrypted);
}
