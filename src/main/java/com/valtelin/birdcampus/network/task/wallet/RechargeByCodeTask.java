package com.valtelin.birdcampus.network.task.wallet;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * 兑换码充值
 */
public interface RechargeByCodeTask extends BaseTask {

    void recharge(String code, OnResultListener<Object, NetworkError> listener);
}
