/*
 * Implements the paged CourseItem fetch over HomepageApi. Page and size go unchanged to
 * getChoicenessCourse, and that call plus the listener go to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.homepage;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.homepage.HomepageApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetChoicenessCourseTaskImp extends SingleTaskExecute<HomepageApi, List<CourseItem>> implements GetChoicenessCourseTask {
    public GetChoicenessCourseTaskImp() {
        super(HomepageApi.class);
    }

    @Override
    public void get(int page, int size, OnResultListener<List<CourseItem>, NetworkError> listener) {
        // Values are not checked here, so zero or negative ones reach the service call as given.
        task(getService().getChoicenessCourse(page, size), listener);
    }
}
