package com.valtelin.player;

import com.aliyun.vodplayer.media.AliyunLocalSource;

/**
 * A downloaded video to play: its file, cover and title, with the vid and quality it was
 * downloaded as. The vid keys the saved play position.
 */
public class PlayLocalSource {

    private String localPath;
    private String cover;
    private String title;
    private String vid;
    private String quality;

    public void setLocalSource(String localPath, String cover, String title) {
        this.localPath = localPath;
        this.cover = cover;
        this.title = title;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public AliyunLocalSource getAliyunLocalSource() {
        return new AliyunLocalSource.AliyunLocalSourceBuilder()
                .setSource(localPath)
                .setCoverPath(cover)
                .setTitle(title)
                .build();
    }
}
