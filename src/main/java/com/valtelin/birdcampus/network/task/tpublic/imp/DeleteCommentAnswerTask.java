/*
 * Deletes a comment on an answer: the AnswerApi delete call goes through the inherited task
 * method, and the listener receives a Boolean result or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.tpublic.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.AnswerApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.tpublic.DeleteCommentTask;

public class DeleteCommentAnswerTask extends SingleTaskExecute<AnswerApi, Boolean>
        implements DeleteCommentTask {

    public DeleteCommentAnswerTask() {
        super(AnswerApi.class);
    }

    /**
     * The whole Comment.Delete body is forwarded as given; this class adds no checks or defaults,
     * so any identifiers it needs must already be set.
     */
    @Override
    public void delete(Comment.Delete body, OnResultListener<Boolean, NetworkError> listener) {
        task(getService().deleteComment(body), listener);
    }
}
