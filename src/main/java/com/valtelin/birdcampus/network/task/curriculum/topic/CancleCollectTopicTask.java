/*
 * Declares the contract for cancelling a collected topic, reporting a Boolean outcome or a
 * NetworkError through the listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.topic;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface CancleCollectTopicTask extends BaseTask {
    void cancle(String userid, String eid, OnResultListener<Boolean, NetworkError> listener);
}
