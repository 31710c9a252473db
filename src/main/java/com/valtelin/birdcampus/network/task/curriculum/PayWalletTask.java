/*
 * Contract for paying from the wallet with guid, orderid, userid and couponid, the listener
 * receiving an untyped Object result or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * PayWalletTask
 *
 * 钱包支付
 */
public interface PayWalletTask extends BaseTask {

    void pay(String guid, String orderid, String userid, String couponid, OnResultListener<Object, NetworkError> listener);

}
