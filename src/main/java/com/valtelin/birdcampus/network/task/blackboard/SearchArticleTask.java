/*
 * Searches articles by a content string with index and size paging and returns a List of Article
 * or a NetworkError through the listener.
 */
package com.valtelin.birdcampus.network.task.blackboard;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface SearchArticleTask  extends BaseTask {
    void search(String content, int index, int size, OnResultListener<List<Article>, NetworkError> listener);
}
