package com.valtelin.player;

/**
 * Stores playback positions keyed by file name; implementations choose the storage.
 */
public interface PositionRecord {

    /**
     * @param fileName 文件名
     * @param position 当前播放位置
     */
    void savePosition(String fileName, long position);

    /**
     * @param fileName 根据文件名获取 开始位置
     */
    long getPosition(String fileName);

}
