/*
 * Loads the Reward record through UserApi.getReward, leaving the call and the listener callbacks
 * to the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.user.reward;

import com.valtelin.birdcampus.model.entity.user.Reward;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.UserApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class GetRewardTaskImp extends SingleTaskExecute<UserApi, Reward> implements GetRewardTask {

    public GetRewardTaskImp() {
        // Gives the base class the API interface that getService supplies below.
        super(UserApi.class);
    }

    @Override
    public void get(OnResultListener<Reward, NetworkError> listener) {
        task(getService().getReward(), listener);
    }
}
