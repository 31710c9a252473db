/*
 * Declares a paged comment fetch. It takes an id, a page number and a page size, and reports a
 * list of Comment or a NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.tpublic;

import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetCommentTask extends BaseTask {
    void get(String id, int page, int size, OnResultListener<List<Comment>, NetworkError> onResultListener);
}
