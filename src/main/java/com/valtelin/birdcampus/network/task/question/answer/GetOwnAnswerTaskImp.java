/*
 * Fetches one page of own answers by passing page and size unchanged to AnswerApi.getOwnAnswer;
 * the inherited task method takes that call together with the listener.
 */
package com.valtelin.birdcampus.network.task.question.answer;

import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.AnswerApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetOwnAnswerTaskImp extends SingleTaskExecute<AnswerApi, List<AnswerItem>>
        implements GetOwnAnswerTask {
    public GetOwnAnswerTaskImp() {
        super(AnswerApi.class);
    }

    @Override
    public void get(int page, int size, OnResultListener<List<AnswerItem>, NetworkError> listener) {
        // No bounds check is done here, so page and size reach the API exactly as given.
        task(getService().getOwnAnswer(page, size), listener);
    }
}
