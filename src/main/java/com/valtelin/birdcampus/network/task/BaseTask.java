package com.valtelin.birdcampus.network.task;

/**
 * 描述:基础任务，所有任务均需要实现这个方法做为网络请求的统一接口
 */

public interface BaseTask {
    /**
     * 任务取消方法
     */
    void cancel();
}
