/*
 * Submits a comment on an article, running the ArticleApi submit call through the inherited
 * single-task machinery and reporting the returned Comment or a NetworkError to the caller.
 */
package com.valtelin.birdcampus.network.task.tpublic.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.blackboard.ArticleApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.tpublic.SubmitCommentTask;

public class ArticleSubmitCommentTask
        extends SingleTaskExecute<ArticleApi, Comment>
        implements SubmitCommentTask {

    public ArticleSubmitCommentTask() {
        super(ArticleApi.class);
    }

    /**
     * Unlike the answer, course and lesson variants, the article API names this endpoint
     * submitComment, so this is the one call to change if that interface changes.
     */
    @Override
    public void submit(Comment.Submit comment, OnResultListener<Comment, NetworkError> listener) {
        task(getService().submitComment(comment), listener);
    }
}
