/*
 * Implements topic cancelling by packing userid and eid into a TopicApi.Dto and passing the
 * service's uncollection call, with the caller's listener, to the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.curriculum.topic;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.TopicApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class CancleCollectTopicTaskImp extends SingleTaskExecute<TopicApi, Boolean> implements
        CancleCollectTopicTask {

    public CancleCollectTopicTaskImp() {
        super(TopicApi.class);
    }

    @Override
    public void cancle(String userid, String eid,
                       OnResultListener<Boolean, NetworkError> listener) {
        // Both Dto fields are copied from the arguments exactly as given, with no null or empty
        // check here.
        TopicApi.Dto dto = new TopicApi.Dto();
        dto.eid = eid;
        dto.userid = userid;
        task(getService().uncollection(dto), listener);
    }
}
