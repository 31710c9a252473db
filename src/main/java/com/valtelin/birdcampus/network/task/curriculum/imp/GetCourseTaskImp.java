/*
 * Loads a single Course, not a list, by passing CourseApi.get for one GUID to the inherited task
 * helper with the caller's listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.curriculum.course.Course;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CourseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.GetCourseTask;

public class GetCourseTaskImp extends SingleTaskExecute<CourseApi, Course> implements GetCourseTask {

    public GetCourseTaskImp() {
        super(CourseApi.class);
    }

    @Override
    public void get(String guid, OnResultListener<Course, NetworkError> listener) {
        task(getService().get(guid), listener);
    }
}
