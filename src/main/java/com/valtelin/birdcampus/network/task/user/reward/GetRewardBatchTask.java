/*
 * Declares the request for one page of reward batches, given a page number and row count,
 * reporting the list or a NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.user.reward;

import com.valtelin.birdcampus.model.entity.user.RewardBatch;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetRewardBatchTask extends BaseTask {

    void get(int page, int rows, OnResultListener<List<RewardBatch>, NetworkError> listener);
}
