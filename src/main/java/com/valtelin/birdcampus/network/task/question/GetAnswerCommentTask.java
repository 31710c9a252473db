/*
 * Contract for fetching one page of comments, with the page number and page size chosen by the
 * caller.
 */
package com.valtelin.birdcampus.network.task.question;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * 获取回答的评论
 */
public interface GetAnswerCommentTask extends BaseTask {
    /**
     * The first parameter is named commentId, and results arrive as a List of Comment.
     */
    void getComment(String commentId, int page, int size, OnResultListener<List<Comment>, NetworkError> listener);
}
