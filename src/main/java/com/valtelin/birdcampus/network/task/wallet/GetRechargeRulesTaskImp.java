package com.valtelin.birdcampus.network.task.wallet;

import com.valtelin.birdcampus.model.entity.wallet.RechargeRule;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.wallet.WalletApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

/**
 * GetRechargeRulesTaskImp
 */
public class GetRechargeRulesTaskImp
        extends SingleTaskExecute<WalletApi, List<RechargeRule>>
        implements GetRechargeRulesTask {

    public GetRechargeRulesTaskImp() {
        super(WalletApi.class);
    }

    @Override
    public void get(OnResultListener<List<RechargeRule>, NetworkError> listener) {
        task(getService().getRechargeRule(), listener);
    }
}
