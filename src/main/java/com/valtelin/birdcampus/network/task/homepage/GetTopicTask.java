/*
 * Declares a fetch of HomepageTopic entries for one string topic id, answered with a HomepageTopic
 * list or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.homepage;

import com.valtelin.birdcampus.model.entity.homepage.HomepageTopic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetTopicTask extends BaseTask {

    void get(String topicId, OnResultListener<List<HomepageTopic>, NetworkError> listener);
}
