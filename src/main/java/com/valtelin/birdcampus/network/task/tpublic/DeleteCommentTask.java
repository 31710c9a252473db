/*
 * Declares a request that deletes the comment described by a Comment.Delete and reports a Boolean
 * or a NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.tpublic;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface DeleteCommentTask extends BaseTask {
    void delete(Comment.Delete delete, OnResultListener<Boolean, NetworkError> onResultListener);
}
