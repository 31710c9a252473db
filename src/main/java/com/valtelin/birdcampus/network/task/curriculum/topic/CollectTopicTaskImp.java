/*
 * Implements collecting a topic the same way as the cancle task, building a TopicApi.Dto from
 * userid and eid, but calling the service's collection method before handing the call to task.
 */
package com.valtelin.birdcampus.network.task.curriculum.topic;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.TopicApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class CollectTopicTaskImp extends SingleTaskExecute<TopicApi, Boolean> implements
        CollectTopicTask {
    /**
     * Hands TopicApi.class to SingleTaskExecute, matching its first type parameter, so both name
     * the same API type.
     */
    public CollectTopicTaskImp() {
        super(TopicApi.class);
    }

    @Override
    public void collect(String userid, String eid,
                        OnResultListener<Boolean, NetworkError> listener) {
        TopicApi.Dto dto = new TopicApi.Dto();
        dto.eid = eid;
        dto.userid = userid;
        task(getService().collection(dto), listener);
    }
}
