package com.valtelin.birdcampus.network.task.wallet;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.wallet.WalletApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

/**
 * PayAliTaskImp
 */
public class PayAliTaskImp
        extends SingleTaskExecute<WalletApi, String>
        implements PayAliTask {

    public PayAliTaskImp() {
        super(WalletApi.class);
    }

    @Override
    public void pay(float money, String ruleGuid, OnResultListener<String, NetworkError> listener) {
        task(getService().payAli(PayWechatTaskImp.request(money, ruleGuid)), listener);
    }
}
