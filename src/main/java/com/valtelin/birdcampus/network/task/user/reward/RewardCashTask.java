package com.valtelin.birdcampus.network.task.user.reward;

import com.valtelin.birdcampus.model.entity.user.Reward;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface RewardCashTask extends BaseTask{

    void cash(String id, double rmb, OnResultListener<Reward, NetworkError> listener);
}
