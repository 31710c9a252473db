/*
 * Contract for asking how many unread messages a user has; the count arrives as an Integer, or a
 * NetworkError on failure.
 */
package com.valtelin.birdcampus.network.task.user.msg;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * 获取未读消息个数
 */
public interface GetUnreadMsgCountTask extends BaseTask {

    void get(String userId, OnResultListener<Integer, NetworkError> onResultListener);

}
