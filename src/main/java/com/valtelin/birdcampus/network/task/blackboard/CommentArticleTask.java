/*
 * Declares the contract for posting an ArticleComment on a blackboard article, with a String or a
 * NetworkError sent to the listener; cancel comes from BaseTask.
 */
package com.valtelin.birdcampus.network.task.blackboard;

import com.valtelin.birdcampus.model.entity.blackboard.ArticleComment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * @Description:    评论文章
 */

public interface CommentArticleTask extends BaseTask {

    void comment(ArticleComment comment, OnResultListener<String, NetworkError> listener);
}
