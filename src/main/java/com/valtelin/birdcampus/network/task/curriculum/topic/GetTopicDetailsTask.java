/*
 * Declares the contract for fetching a single topic by its topicId, delivered to the listener as a
 * Topic or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.curriculum.topic;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface GetTopicDetailsTask extends BaseTask {

    void get(String topicId,
             OnResultListener<Topic, NetworkError> listener);
}
