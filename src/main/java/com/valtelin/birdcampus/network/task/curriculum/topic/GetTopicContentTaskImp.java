/*
 * Implements topic content loading by passing topicId, page and sort straight through to
 * TopicApi.getTopicContent; the resulting call and the listener go to the inherited task helper,
 * which reports a List of TopicItem or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.curriculum.topic;

import com.valtelin.birdcampus.model.entity.curriculum.topic.TopicItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.TopicApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetTopicContentTaskImp extends SingleTaskExecute<TopicApi, List<TopicItem>> implements
        GetTopicContentTask {


    public GetTopicContentTaskImp() {
        super(TopicApi.class);
    }

    @Override
    public void get(String topicId, int page,int sort,
                    OnResultListener<List<TopicItem>, NetworkError> listener) {
        // Keep the order topicId, page, sort; page and sort are both ints, so a swap would still
        // compile.
        task(getService().getTopicContent(topicId,
                page,sort), listener);
    }
}
