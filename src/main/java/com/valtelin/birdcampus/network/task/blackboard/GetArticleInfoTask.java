/*
 * Fetches a single Article by its id and delivers it or a NetworkError to the listener; cancel
 * comes from BaseTask.
 */
package com.valtelin.birdcampus.network.task.blackboard;

import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface GetArticleInfoTask extends BaseTask{
    void get(String articleid,OnResultListener<Article, NetworkError> listener);
}
