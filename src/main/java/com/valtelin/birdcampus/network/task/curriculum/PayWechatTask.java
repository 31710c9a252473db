/*
 * Contract for the WeChat payment call: guid, type, orderid and userid go in, and the listener
 * receives a String-to-String map or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.Map;

/**
 * PayWechatTask
 *
 * 调用微信支付接口
 */
public interface PayWechatTask extends BaseTask {

    void pay(String guid, String type, String orderid, String userid, OnResultListener<Map<String, String>, NetworkError> listener);

}
