/*
 * Deletes a comment on an article through the ArticleApi delete call, run by the inherited task
 * method, with a Boolean result or a NetworkError passed to the listener.
 */
package com.valtelin.birdcampus.network.task.tpublic.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.blackboard.ArticleApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.tpublic.DeleteCommentTask;

public class DeleteCommentArticleTask
        extends SingleTaskExecute<ArticleApi, Boolean>
        implements DeleteCommentTask {

    public DeleteCommentArticleTask() {
        super(ArticleApi.class);
    }

    /**
     * The body is forwarded unchanged to ArticleApi.deleteComment, and the listener is handed
     * straight to task, so success and failure reporting both come from the superclass.
     */
    @Override
    public void delete(Comment.Delete body, OnResultListener<Boolean, NetworkError> listener) {
        task(getService().deleteComment(body), listener);
    }
}
