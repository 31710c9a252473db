/*
 * Fetches one page of replies to an article comment through ArticleApi.getCommentReply and lets
 * the inherited task method deliver either the comment list or a NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.tpublic.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.blackboard.ArticleApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.tpublic.GetReplyTask;

import java.util.List;

public class GetArticleReplyTask
        extends SingleTaskExecute<ArticleApi, List<Comment>>
        implements GetReplyTask {

    public GetArticleReplyTask() {
        super(ArticleApi.class);
    }

    /**
     * Unlike the other reply tasks, which call getReply, this one calls getCommentReply; id, page
     * and pageSize are forwarded in that order without any range checks.
     */
    @Override
    public void get(String id, int page, int pageSize, OnResultListener<List<Comment>, NetworkError> listener) {
        task(getService().getCommentReply(id, page, pageSize), listener);
    }
}
