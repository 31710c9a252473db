/*
 * Declares the contract for loading one page of a topic's items, chosen by topicId and ordered by
 * a sort value, as a List of TopicItem.
 */
package com.valtelin.birdcampus.network.task.curriculum.topic;

import com.valtelin.birdcampus.model.entity.curriculum.topic.TopicItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetTopicContentTask extends BaseTask {
    void get(String topicId, int page,int sort,
             OnResultListener<List<TopicItem>, NetworkError> listener);
}
