package com.valtelin.birdcampus.network.task.wallet;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * 支付宝充值钱包；成功时得到支付宝的订单串
 */
public interface PayAliTask extends BaseTask {

    void pay(float money, String ruleGuid, OnResultListener<String, NetworkError> listener);
}
