/*
 * Declares a recharge request that takes an id and a float amount, and whose result is left as a
 * plain Object.
 */
package com.valtelin.birdcampus.network.task.user.reward;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface RechargeTask extends BaseTask {

    void recharge(String id, float rmb, OnResultListener<Object, NetworkError> listener);
}
