/*
 * Loads a page of topics via NormalUserApi's getTopics, forwarding guid, pageSize and currentPage
 * unchanged and in that order. The inherited task helper delivers the List<Topic> or error to the
 * listener, and no argument is checked before the request is built.
 */
package com.valtelin.birdcampus.network.task.user.normal;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.user.NormalUserApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetNormlTopicTaskImp extends SingleTaskExecute<NormalUserApi, List<Topic>> implements GetNormalTopicTask {

    public GetNormlTopicTaskImp() {
        super(NormalUserApi.class);
    }

    @Override
    public void get(String guid, int pageSize, int currentPage, OnResultListener<List<Topic>, NetworkError> onResultListener) {
        task(getService().getTopics(guid, pageSize, currentPage), onResultListener);
    }
}
