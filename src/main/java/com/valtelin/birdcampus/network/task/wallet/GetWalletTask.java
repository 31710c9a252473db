package com.valtelin.birdcampus.network.task.wallet;

import com.valtelin.birdcampus.model.entity.wallet.Wallet;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * 获取钱包信息
 */
public interface GetWalletTask extends BaseTask {

    void get(OnResultListener<Wallet, NetworkError> listener);
}
