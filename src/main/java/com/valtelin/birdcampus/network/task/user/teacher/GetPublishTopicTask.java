/*
 * Declares the request for one page of topics published under a given id, reporting the list or a
 * NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.user.teacher;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetPublishTopicTask extends BaseTask {

    void get(String id, int page, int rows, OnResultListener<List<Topic>, NetworkError> listener);
}
