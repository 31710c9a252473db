/*
 * Declares posting a comment built from a Comment.Submit. The listener gets the resulting Comment
 * or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.tpublic;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface SubmitCommentTask extends BaseTask {
    void submit(Comment.Submit submit, OnResultListener<Comment, NetworkError> onResultListener);
}
