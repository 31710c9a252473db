/*
 * Declares the contract for fetching one page of collected topics, chosen by page number and
 * pageSize, as a List of Topic.
 */
package com.valtelin.birdcampus.network.task.curriculum.topic;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetCollectionsTopicTask extends BaseTask {
    void get(int page,int pageSize, OnResultListener<List<Topic>, NetworkError> listener);
}
