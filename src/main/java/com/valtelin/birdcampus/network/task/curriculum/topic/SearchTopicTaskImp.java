/*
 * Implements topic search by sending name, type and hTypeId unchanged to TopicApi.search and
 * handing that call and the listener to the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.curriculum.topic;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.TopicApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class SearchTopicTaskImp extends SingleTaskExecute<TopicApi, List<Topic>> implements
        SearchTopicTask {


    public SearchTopicTaskImp() {
        super(TopicApi.class);
    }

    @Override
    public void search(String name,int type,int hTypeId,
                       OnResultListener<List<Topic>, NetworkError> listener) {
        // No trimming or empty check is done on name here; whatever the caller gives reaches
        // search as is.
        task(getService().search(name,type,hTypeId), listener);
    }
}
