/*
 * Contract for collecting an answer and undoing that: both methods take the answer id and the
 * collector as strings and report a Boolean or a NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * 回答收藏
 */
public interface AnswerCollectTask extends BaseTask {

    void collect(String answerId, String collector, OnResultListener<Boolean, NetworkError> listener);

    void cancelCollect(String answerId, String collector, OnResultListener<Boolean, NetworkError> listener);

}
