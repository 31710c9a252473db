/*
 * Pages through collected articles by index and size and hands a List of Article or a NetworkError
 * to the listener; no user id is passed.
 */
package com.valtelin.birdcampus.network.task.blackboard;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetCollectArticleTask extends BaseTask {
    void get(int index, int size, OnResultListener<List<Article>, NetworkError> listener);
}
