/*
 * Fetches a page of a user's answers via NormalUserApi's getAnswers, with guid, pageSize and
 * currentPage forwarded as they are. The inherited task helper hands the List<AnswerItem> or a
 * NetworkError to the listener. No paging value is checked here, so zero or negative numbers reach
 * the request unchanged.
 */
package com.valtelin.birdcampus.network.task.user.normal;

import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.user.NormalUserApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetNormalAnswersTaskImp extends SingleTaskExecute<NormalUserApi, List<AnswerItem>> implements GetNormalAnswersTask {

    public GetNormalAnswersTaskImp() {
        super(NormalUserApi.class);
    }

    @Override
    public void get(String guid, int pageSize, int currentPage, OnResultListener<List<AnswerItem>, NetworkError> onResultListener) {
        task(getService().getAnswers(guid, pageSize, currentPage), onResultListener);
    }
}
