/*
 * Control surface for a video player. It takes a local or VidSts source or refreshes the latter,
 * shows prompts, sets title and end URLs, starts playback, and follows the host lifecycle through
 * pause, resume, destroy and reset.
 */
package com.valtelin.player;

import com.aliyun.vodplayer.media.AliyunVidSts;

public interface VideoPlayer {

    // 设置视频源
    void setContentSource(PlayLocalSource playSource);

    void setContentSource(AliyunVidSts socurce);

    void refreshContentSource(AliyunVidSts socurce);

    // 提示语
    void showPreparePlay();

    void showNoBuyAnJoin();

    void setTitleUrl(String url);

    void setEndUrl(String url);

    // Start  开始播放

    void startVideoPlay();

    // 周期

    void onPause();

    void onResume();

    void onDestroy();

    void reset();
}
