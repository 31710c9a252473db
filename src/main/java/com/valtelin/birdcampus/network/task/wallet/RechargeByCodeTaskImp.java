package com.valtelin.birdcampus.network.task.wallet;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.wallet.WalletApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.HashMap;
import java.util.Map;

/**
 * RechargeByCodeTaskImp
 */
public class RechargeByCodeTaskImp
        extends SingleTaskExecute<WalletApi, Object>
        implements RechargeByCodeTask {

    public RechargeByCodeTaskImp() {
        super(WalletApi.class);
    }

    @Override
    public void recharge(String code, OnResultListener<Object, NetworkError> listener) {
        Map<String, String> body = new HashMap<>();
        body.put("code", code);
        task(getService().rechargeByCode(body), listener);
    }
}
