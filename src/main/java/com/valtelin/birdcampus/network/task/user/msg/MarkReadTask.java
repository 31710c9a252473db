/*
 * Contract for marking one message, named by eid, as read for a given user, with a Boolean outcome
 * or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.user.msg;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * 标记消息阅读
 */
public interface MarkReadTask extends BaseTask {

    void mark(String userId, String eid, OnResultListener<Boolean, NetworkError> onResultListener);

}
