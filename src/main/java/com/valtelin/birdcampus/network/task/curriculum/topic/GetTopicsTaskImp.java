/*
 * Implements the topic list query by forwarding gradeTypeId, subjectId and pages, in that order,
 * to TopicApi.topics and passing the call with the listener to the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.curriculum.topic;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.TopicApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetTopicsTaskImp extends SingleTaskExecute<TopicApi, List<Topic>> implements
        GetTopicsTask {

    public GetTopicsTaskImp() {
        super(TopicApi.class);
    }

    @Override
    public void get(int gradeTypeId, int subjectId,int pages,
                    OnResultListener<List<Topic>, NetworkError> listener) {
        // The three ints share one type, so swapping them compiles silently; keep this order
        // matching the topics parameters.
        task(getService().topics(gradeTypeId,
                subjectId,pages), listener);
    }
}
