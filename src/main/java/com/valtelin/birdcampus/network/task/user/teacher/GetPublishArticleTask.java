/*
 * Declares the request for one page of articles published under a given id, reporting the list or
 * a NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.user.teacher;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetPublishArticleTask extends BaseTask {

    void get(String id, int page, int rows, OnResultListener<List<Article>, NetworkError> listener);
}
