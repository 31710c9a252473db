/*
 * Declares a task that deletes one order of a user and reports a Boolean outcome, or a
 * NetworkError, to a listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.order;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface DeleteOrderTask extends BaseTask {

    void delete(String userid, String orderid, OnResultListener<Boolean, NetworkError> listener);
}
