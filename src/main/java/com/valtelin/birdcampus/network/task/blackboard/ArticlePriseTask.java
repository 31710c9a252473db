/*
 * Pair of opposite operations, prise and unPrise, each keyed by article id and user id and
 * answering asynchronously with a Boolean or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.blackboard;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface ArticlePriseTask extends BaseTask {
    void  prise(String articleid,String userid, OnResultListener<Boolean, NetworkError> listener);
    void  unPrise(String articleid,String userid, OnResultListener<Boolean, NetworkError> listener);
}
