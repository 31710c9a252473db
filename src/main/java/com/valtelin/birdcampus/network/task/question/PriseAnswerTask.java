/*
 * Contract for liking an answer and withdrawing that like.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * 回答点赞
 */
public interface PriseAnswerTask extends BaseTask {

    /**
     * by names the user, and the listener receives a Boolean or a NetworkError.
     */
    void prise(String answerId, String by, OnResultListener<Boolean, NetworkError> listener);

    /**
     * Takes the same arguments as prise.
     */
    void unPrise(String answerId, String by, OnResultListener<Boolean, NetworkError> listener);

}
