/*
 * Fetches a page of reward gains by passing page and size unchanged to UserApi.getRewardGains and
 * handing that call with the listener to the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.user.reward;

import com.valtelin.birdcampus.model.entity.user.RewardGain;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.UserApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetRewardGainTaskImp extends SingleTaskExecute<UserApi, List<RewardGain>> implements GetRewardGainTask {

    public GetRewardGainTaskImp() {
        // Gives the base class the API interface that getService supplies below.
        super(UserApi.class);
    }

    @Override
    public void get(int page, int size, OnResultListener<List<RewardGain>, NetworkError> listener) {
        task(getService().getRewardGains(page, size), listener);
    }
}
