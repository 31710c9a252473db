/*
 * Fetches a page of published topics by passing the id, page and rows unchanged to
 * TeacherApi.getPublishTopic and handing that call to the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.user.teacher;

import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.user.TeacherApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetPublishTopicTaskImp extends SingleTaskExecute<TeacherApi, List<Topic>>
        implements GetPublishTopicTask {

    public GetPublishTopicTaskImp() {
        // Gives the base class the TeacherApi interface that getService supplies below.
        super(TeacherApi.class);
    }

    @Override
    public void get(String id, int page, int rows, OnResultListener<List<Topic>, NetworkError> listener) {
        task(getService().getPublishTopic(id, page, rows), listener);
    }
}
