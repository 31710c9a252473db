package com.valtelin.birdcampus.network.task.wallet;

import com.valtelin.birdcampus.model.entity.wallet.Wallet;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.wallet.WalletApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

/**
 * GetWalletTaskImp
 */
public class GetWalletTaskImp
        extends SingleTaskExecute<WalletApi, Wallet>
        implements GetWalletTask {

    public GetWalletTaskImp() {
        super(WalletApi.class);
    }

    @Override
    public void get(OnResultListener<Wallet, NetworkError> listener) {
        task(getService().getWalletInfo(), listener);
    }
}
