/*
 * Fetches a page of a user's questions through NormalUserApi's getQuestion, with guid, pageSize
 * and currentPage forwarded in that order. The inherited task helper sends the List<Question> or
 * NetworkError to the listener. It has the same shape as the other paged NormalUserApi tasks and
 * differs only in endpoint and element type.
 */
package com.valtelin.birdcampus.network.task.user.normal;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.user.NormalUserApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetQuestionTaskImp extends SingleTaskExecute<NormalUserApi, List<Question>> implements GetQuestionTask {

    public GetQuestionTaskImp() {
        super(NormalUserApi.class);
    }

    @Override
    public void get(String guid, int pageSize, int currentPage, OnResultListener<List<Question>, NetworkError> onResultListener) {
        task(getService().getQuestion(guid, pageSize, currentPage), onResultListener);
    }
}
