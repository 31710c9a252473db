/*
 * Maps the download player's status enum to small integers and back, so Room can store the status
 * as an INTEGER column. The STORE_ constants fix stored codes 0 to 6. statusToIntValue and
 * fromIntValueToStatus reverse each other for the seven named states, and each falls back to Idle
 * or its code 0 for anything else.
 */
package com.valtelin.birdcampus.model.db;

import android.arch.persistence.room.TypeConverter;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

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


    /**
     * A null status throws NullPointerException, because a Java enum switch calls ordinal(). Any
     * enum constant not named here is stored as STORE_IDLE. For example, Complete is stored as 5
     * and Idle as 0.
     */
    @TypeConverter
    public static int statusToIntValue(AliyunDownloadMediaInfo.Status status) {
        int result;
        switch (status) {
            case Prepare:
                result = STORE_PREPARE;
                break;
            case Wait:
                result = STORE_WAIT;
                break;
            case Start:
                result = STORE_START;
                break;
            case Stop:
                result = STORE_STOP;
                break;
            case Complete:
                result = STORE_COMPLETE;
                break;
            case Error:
                result = STORE_ERROR;
                break;
            case Idle:
            default:
                result = STORE_IDLE;
        }
        return result;
    }

    @TypeConverter
    public static AliyunDownloadMediaInfo.Status fromIntValueToStatus(int intValue) {
        AliyunDownloadMediaInfo.Status result;
        // Any other value, such as 7 or -1, reads back as Idle.
        switch (intValue) {
            case STORE_PREPARE:
                result = AliyunDownloadMediaInfo.Status.Prepare;
                break;
            case STORE_WAIT:
                result = AliyunDownloadMediaInfo.Status.Wait;
                break;
            case STORE_START:
                result = AliyunDownloadMediaInfo.Status.Start;
                break;
            case STORE_STOP:
                result = AliyunDownloadMediaInfo.Status.Stop;
                break;
            case STORE_COMPLETE:
                result = AliyunDownloadMediaInfo.Status.Complete;
                break;
            case STORE_ERROR:
                result = AliyunDownloadMediaInfo.Status.Error;
                break;
            case STORE_IDLE:
            default:
                result = AliyunDownloadMediaInfo.Status.Idle;
        }
        return result;
    }
}
