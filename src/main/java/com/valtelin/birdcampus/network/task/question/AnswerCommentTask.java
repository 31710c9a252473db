package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.q.AnswerComment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * @Description:    回答的评论
 */

public interface AnswerCommentTask extends BaseTask {
    void comment(AnswerComment comment, OnResultListener<String,NetworkError> listener);
}
