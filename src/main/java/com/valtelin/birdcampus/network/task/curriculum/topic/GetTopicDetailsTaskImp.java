/*
 * Implements topic detail loading with one service call, TopicApi.topic(topicId), handed with the
 * listener to the inherited task helper; topicId is forwarded unchanged and not checked here.
 */
package com.valtelin.birdcampus.network.task.curriculum.topic;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.TopicApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class GetTopicDetailsTaskImp extends SingleTaskExecute<TopicApi, Topic> implements
        GetTopicDetailsTask {


    public GetTopicDetailsTaskImp() {
        super(TopicApi.class);
    }

    @Override
    public void get(String topicId,
                    OnResultListener<Topic, NetworkError> listener) {
        task(getService().topic(topicId), listener);
    }
}
