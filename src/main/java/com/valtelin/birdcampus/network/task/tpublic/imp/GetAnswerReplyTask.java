/*
 * Fetches one page of replies under an answer: id, page and pageSize go to AnswerApi.getReply, and
 * the inherited task method delivers the resulting comment list or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.tpublic.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.AnswerApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.tpublic.GetReplyTask;

import java.util.List;

public class GetAnswerReplyTask extends SingleTaskExecute<AnswerApi, List<Comment>>
        implements GetReplyTask {

    public GetAnswerReplyTask() {
        super(AnswerApi.class);
    }

    /**
     * The page and pageSize values are forwarded without checks, so the numbering base and any
     * limits are whatever AnswerApi and the server accept.
     */
    @Override
    public void get(String id, int page, int pageSize, OnResultListener<List<Comment>, NetworkError> listener) {
        task(getService().getReply(id, page, pageSize), listener);
    }
}
