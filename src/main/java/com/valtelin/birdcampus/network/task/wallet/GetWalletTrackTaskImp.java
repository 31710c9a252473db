package com.valtelin.birdcampus.network.task.wallet;

import com.valtelin.birdcampus.model.entity.wallet.WalletTrade;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.wallet.WalletApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

/**
 * GetWalletTrackTaskImp
 */
public class GetWalletTrackTaskImp
        extends SingleTaskExecute<WalletApi, List<WalletTrade>>
        implements GetWalletrackTask {

    public GetWalletTrackTaskImp() {
        super(WalletApi.class);
    }

    @Override
    public void get(int index, int size, OnResultListener<List<WalletTrade>, NetworkError> listener) {
        task(getService().trades(index, size), listener);
    }
}
