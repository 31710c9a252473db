package com.valtelin.birdcampus.network.task.wallet;

import com.valtelin.birdcampus.model.entity.wallet.RechargeRule;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 获取充值规则
 */
public interface GetRechargeRulesTask extends BaseTask {

    void get(OnResultListener<List<RechargeRule>, NetworkError> listener);
}
