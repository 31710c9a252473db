/*
 * Implements the topic fetch over HomepageApi by passing the topic id unchanged to getTopic and
 * handing that call with the listener to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.homepage;

import com.valtelin.birdcampus.model.entity.homepage.HomepageTopic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.homepage.HomepageApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetTopicTaskImp extends SingleTaskExecute<HomepageApi, List<HomepageTopic>> implements GetTopicTask {
    public GetTopicTaskImp() {
        super(HomepageApi.class);
    }

    @Override
    public void get(String topicId, OnResultListener<List<HomepageTopic>, NetworkError> listener) {
        // The id string is forwarded as given, with no null or empty check here.
        task(getService().getTopic(topicId), listener);
    }

}
