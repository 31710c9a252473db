/*
 * Implements the collected-topics query by forwarding page and pageSize unchanged to
 * TopicApi.getMyCollections and passing that call, with the listener, to the inherited task
 * helper.
 */
package com.valtelin.birdcampus.network.task.curriculum.topic;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.TopicApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetCollectionsTopicTaskImp extends SingleTaskExecute<TopicApi, List<Topic>> implements
        GetCollectionsTopicTask {
    public GetCollectionsTopicTaskImp() {
        super(TopicApi.class);
    }

    @Override
    public void get(int page, int pageSize,
                    OnResultListener<List<Topic>, NetworkError> listener) {
        // Unlike collect and cancle, no user id is passed here; only the two paging values reach
        // getMyCollections.
        task(getService().getMyCollections(page,pageSize), listener);
    }
}
