package com.valtelin.birdcampus.network.task.wallet;

import com.valtelin.birdcampus.model.entity.wallet.WalletTrade;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 钱包明细（分页）
 */
public interface GetWalletrackTask extends BaseTask {

    void get(int index, int size, OnResultListener<List<WalletTrade>, NetworkError> listener);
}
