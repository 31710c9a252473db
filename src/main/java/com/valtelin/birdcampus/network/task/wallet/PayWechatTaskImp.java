package com.valtelin.birdcampus.network.task.wallet;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.wallet.WalletApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.Map;

/**
 * PayWechatTaskImp
 */
public class PayWechatTaskImp
        extends SingleTaskExecute<WalletApi, Map<String, String>>
        implements PayWechatTask {

    public PayWechatTaskImp() {
        super(WalletApi.class);
    }

    @Override
    public void pay(float money, String ruleGuid, OnResultListener<Map<String, String>, NetworkError> listener) {
        task(getService().payWechat(request(money, ruleGuid)), listener);
    }

    /**
     * The recharge request: the amount (given in yuan) in hundredths, as PayAgentActivity sends it,
     * and the chosen rule as the product.
     */
    static WalletApi.RechargeRequest request(float money, String ruleGuid) {
        WalletApi.RechargeRequest request = new WalletApi.RechargeRequest();
        request.money = Math.round(money * 100);
        request.product = ruleGuid;
        return request;
    }
}
