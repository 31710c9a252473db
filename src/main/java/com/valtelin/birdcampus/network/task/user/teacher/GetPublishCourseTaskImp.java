/*
 * Fetches a page of published course items by passing the id, page and rows unchanged to
 * TeacherApi.getPublishCourse and handing that call to the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.user.teacher;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.user.TeacherApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetPublishCourseTaskImp extends SingleTaskExecute<TeacherApi, List<CourseItem>>
        implements GetPublishCourseTask {

    public GetPublishCourseTaskImp() {
        // Gives the base class the TeacherApi interface that getService supplies below.
        super(TeacherApi.class);
    }

    @Override
    public void get(String id, int page, int rows, OnResultListener<List<CourseItem>, NetworkError> listener) {
        task(getService().getPublishCourse(id, page, rows), listener);
    }
}
