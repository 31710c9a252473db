/*
 * Declares the request for one page of reward gains, given a page number and page size, reporting
 * the list or a NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.user.reward;

import com.valtelin.birdcampus.model.entity.user.RewardGain;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetRewardGainTask extends BaseTask {

    void get(int page, int size, OnResultListener<List<RewardGain>, NetworkError> listener);
}
