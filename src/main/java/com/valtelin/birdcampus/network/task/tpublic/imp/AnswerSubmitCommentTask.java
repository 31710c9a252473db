/*
 * Submits a comment on an answer by asking the inherited task machinery to run the AnswerApi
 * comment call and report the created Comment, or a NetworkError, to the listener.
 */
package com.valtelin.birdcampus.network.task.tpublic.imp;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.AnswerApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.tpublic.SubmitCommentTask;

public class AnswerSubmitCommentTask
        extends SingleTaskExecute<AnswerApi, Comment>
        implements SubmitCommentTask {

    public AnswerSubmitCommentTask() {
        super(AnswerApi.class);
    }

    /**
     * The request from getService().comment is passed with the caller's listener to the inherited
     * task method; results reach the listener only through that method.
     */
    @Override
    public void submit(Comment.Submit comment, OnResultListener<Comment, NetworkError> listener) {
        task(getService().comment(comment), listener);
    }
}
