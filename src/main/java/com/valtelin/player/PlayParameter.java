package com.valtelin.player;

/**
 * Public, non-final statics, so any code can replace these values before playback starts.
 */
public class PlayParameter {

    //播放地址
    public static String PLAY_PARAM_URL ="http://player.alicdn.com/video/aliyunmedia.mp4";
    //点播ID
    public static String PLAY_PARAM_VID = "6e783360c811449d8692b2117acc9212";
    //媒体点播服务的AK ID  【必须】
    public static String PLAY_PARAM_AK_ID = "";
    //媒体点播服务的AK Secre  【必须】
    public static String PLAY_PARAM_AK_SECRE = "";
    //STSToken  【必须】
    public static String PLAY_PARAM_SCU_TOKEN = "";
    //播放方式
    public static String PLAY_PARAM_TYPE = "vidsts";

}
