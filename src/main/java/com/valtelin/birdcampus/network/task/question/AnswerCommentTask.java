/*
 * Declares the contract for posting a comment on an answer from a Comment.Submit; the listener
 * gets the created Comment or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * @Description:    回答的评论
 */

public interface AnswerCommentTask extends BaseTask {
    void comment(Comment.Submit comment, OnResultListener<Comment,NetworkError> listener);
}
