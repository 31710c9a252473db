/*
 * Fetches one page of followed questions through the user API; page and size go into the request
 * unchanged, and the inherited task helper runs it and reports to the listener.
 */
package com.valtelin.birdcampus.network.task.user.imp;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.UserApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.user.GetFollowQuestionTask;

import java.util.List;

public class GetFollowQuestionTaskImp extends SingleTaskExecute<UserApi,List<Question>> implements GetFollowQuestionTask {

    public GetFollowQuestionTaskImp() {
        super(UserApi.class);
    }

    @Override
    public void get(int page, int size, OnResultListener<List<Question>, NetworkError> listener) {
        // No user id is added here, unlike the coupon request.
        task(getService().getFollowQuestion(page,size),listener);
    }
}
