/*
 * Contract for marking every message of one user as read, reporting a Boolean outcome or a
 * NetworkError.
 */
package com.valtelin.birdcampus.network.task.user.msg;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * 标记所有已读
 */
public interface MarkAllReadTask extends BaseTask {

    void mark(String userId, OnResultListener<Boolean, NetworkError> onResultListener);

}
