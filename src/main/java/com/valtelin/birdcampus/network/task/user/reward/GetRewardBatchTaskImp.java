/*
 * Fetches a page of reward batches by passing page and rows unchanged to UserApi.getRewardBatch
 * and handing that call with the listener to the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.user.reward;

import com.valtelin.birdcampus.model.entity.user.RewardBatch;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.UserApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetRewardBatchTaskImp extends SingleTaskExecute<UserApi, List<RewardBatch>> implements GetRewardBatchTask {

    public GetRewardBatchTaskImp() {
        // Gives the base class the API interface that getService supplies below.
        super(UserApi.class);
    }

    @Override
    public void get(int page, int rows, OnResultListener<List<RewardBatch>, NetworkError> listener) {
        task(getService().getRewardBatch(page, rows), listener);
    }
}
