/*
 * Declares a request for the Reward record that takes no arguments and reports a Reward or a
 * NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.user.reward;

import com.valtelin.birdcampus.model.entity.user.Reward;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface GetRewardTask extends BaseTask {

    void get(OnResultListener<Reward, NetworkError> listener);
}
