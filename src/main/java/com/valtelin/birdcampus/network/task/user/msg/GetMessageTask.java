/*
 * Contract for fetching a user's messages: a user id plus num and size values go in, and the
 * listener receives a list of Message or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.user.msg;

import com.valtelin.birdcampus.model.entity.Message;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 获取用户消息（所有）
 */
public interface GetMessageTask extends BaseTask {

    void get(String userId, int num, int size, OnResultListener<List<Message>, NetworkError> onResultListener);

}
