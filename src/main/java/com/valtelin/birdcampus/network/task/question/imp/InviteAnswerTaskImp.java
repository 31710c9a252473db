/*
 * Requests, for a user id and page, the list of questions returned by AnswerApi.inviteAnswer. The
 * built call and the listener are handed to the task method inherited from SingleTaskExecute,
 * which is left to run the request and report its result.
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.AnswerApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.question.InviteAnswerTask;

import java.util.List;

public class InviteAnswerTaskImp extends SingleTaskExecute<AnswerApi, List<Question>> implements InviteAnswerTask {

    public InviteAnswerTaskImp() {
        super(AnswerApi.class);
    }

    @Override
    public void get(int userId, int page, OnResultListener<List<Question>, NetworkError> onResultListener) {

        task(getService().inviteAnswer(userId, page), onResultListener);

    }
}
