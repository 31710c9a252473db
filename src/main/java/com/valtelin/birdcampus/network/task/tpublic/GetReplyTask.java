/*
 * Declares a paged reply fetch shaped like the comment fetch. It takes an id, a page and a size,
 * and reports a Comment list or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.tpublic;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetReplyTask extends BaseTask {
    void get(String id, int page, int size, OnResultListener<List<Comment>, NetworkError> onResultListener);
}
