package com.valtelin.birdcampus.network.task.wallet;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.Map;

/**
 * 微信充值钱包；成功时得到调起微信支付的参数
 */
public interface PayWechatTask extends BaseTask {

    void pay(float money, String ruleGuid, OnResultListener<Map<String, String>, NetworkError> listener);
}
