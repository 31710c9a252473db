package com.valtelin.birdcampus.model.db;

import android.arch.persistence.room.TypeConverter;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

/**
 * Stores the player's download Status as an INTEGER column and reads it back.
 */
public class Converters {
    /**
     * 空闲
     */
    public static final int STORE_IDLE = 0;
    /**
     * 准备中
     */
    public static final int STORE_PREPARE = 1;
    /**
     * 等待
     */
    public static final int STORE_WAIT = 2;
    /**
     * 正在下载
     */
    public static final int STORE_START = 3;
    /**
     * 停止
     */
    public static final int STORE_STOP = 4;
    /**
     * 完成
     */
    public static final int STORE_COMPLETE = 5;
    /**
     * 错误
     */
    public static final int STORE_ERROR = 6;


    @TypeConverter
    public static int statusToIntValue(AliyunDownloadMediaInfo.Status status) {
        int result;
        // A null status throws NullPointerException here. Idle and any constant not listed are
        // stored as 0.
        switch (status) {
            case Prepare:
                result = 1;
                break;
            case Wait:
                result = 2;
                break;
            case Start:
                result = 3;
                break;
            case Stop:
                result = 4;
                break;
            case Complete:
                result = 5;
                break;
            case Error:
                result = 6;
                break;
            case Idle:
            default:
                result = 0;
        }
        return result;
    }

    @TypeConverter
    public static AliyunDownloadMediaInfo.Status fromIntValueToStatus(int intValue) {
        AliyunDownloadMediaInfo.Status result;
        // These numbers must stay in step with the STORE_* constants and with statusToIntValue.
        // Any other value, such as 7 or -1, reads back as Idle.
        switch (intValue) {
            case 1:
                result = AliyunDownloadMediaInfo.Status.Prepare;
                break;
            case 2:
                result = AliyunDownloadMediaInfo.Status.Wait;
                break;
            case 3:
                result = AliyunDownloadMediaInfo.Status.Start;
                break;
            case 4:
                result = AliyunDownloadMediaInfo.Status.Stop;
                break;
            case 5:
                result = AliyunDownloadMediaInfo.Status.Complete;
                break;
            case 6:
                result = AliyunDownloadMediaInfo.Status.Error;
                break;
            case 0:
            default:
                result = AliyunDownloadMediaInfo.Status.Idle;
        }
        return result;
    }
}
