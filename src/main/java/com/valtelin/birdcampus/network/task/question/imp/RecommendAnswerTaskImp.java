/*
 * Requests, for a user id and page, a list of AnswerItem entries from AnswerApi.recommend. The
 * built call and the listener are handed to the task method inherited from SingleTaskExecute,
 * which is left to run the request and report its result.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.AnswerApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.question.RecommendAnswerTask;

import java.util.List;

public class RecommendAnswerTaskImp extends SingleTaskExecute<AnswerApi, List<AnswerItem>> implements RecommendAnswerTask {

    public RecommendAnswerTaskImp() {
        super(AnswerApi.class);
    }

    @Override
    public void get(int userId, int page, OnResultListener<List<AnswerItem>, NetworkError> onResultListener) {

        task(getService().recommend(userId, page), onResultListener);

    }
}
