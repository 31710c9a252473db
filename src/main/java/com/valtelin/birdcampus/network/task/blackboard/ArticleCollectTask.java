/*
 * Contract for adding an article to a user's collection and removing it. Each call takes the
 * article and user ids and reports a Boolean or a NetworkError through the listener.
 */
package com.valtelin.birdcampus.network.task.blackboard;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface ArticleCollectTask  extends BaseTask {
    void collect(String articleid,String userid, OnResultListener<Boolean, NetworkError> listener);
    void cancelCollect(String articleid,String userid, OnResultListener<Boolean, NetworkError> listener);
}
