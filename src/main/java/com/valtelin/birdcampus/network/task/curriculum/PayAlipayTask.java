/*
 * Contract for the Alipay payment call: guid, type, orderid and userid go in, and the listener
 * receives a String result or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * PayAlipayTask
 *
 * 支付宝支付
 */
public interface PayAlipayTask extends BaseTask {

    void pay(String guid, String type, String orderid, String userid, OnResultListener<String, NetworkError> listener);

}
