/*
 * Implements the recommended-course request on SingleTaskExecute: the constructor supplies
 * CurriculumIndexApi as the service type, and get builds the call from getService() and hands it,
 * with the listener, to task.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.CurriculumIndexApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

/**
 * GetRecommendCourseTaskImp
 */
public class GetRecommendCourseTaskImp
        extends SingleTaskExecute<CurriculumIndexApi, List<CourseItem>>
        implements GetRecommendCourseTask {

    public GetRecommendCourseTaskImp() {
        super(CurriculumIndexApi.class);
    }

    @Override
    public void get(int page, int pageSize, int type, OnResultListener<List<CourseItem>, NetworkError> listener) {
        // The arguments pass through unchanged and in the same order; page and pageSize are not
        // checked here.
        task(getService().getRecommendCourse(page, pageSize, type), listener);
    }
}
