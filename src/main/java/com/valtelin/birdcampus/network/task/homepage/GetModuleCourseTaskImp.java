/*
 * Implements the per-module CourseItem fetch over HomepageApi. Module id, page and size go
 * unchanged to getModuleCourse, and that call plus the listener go to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.homepage;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.homepage.HomepageApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetModuleCourseTaskImp extends SingleTaskExecute<HomepageApi, List<CourseItem>> implements GetModuleCourseTask {
    public GetModuleCourseTaskImp() {
        super(HomepageApi.class);
    }

    @Override
    public void get(String moduleId, int page, int size, OnResultListener<List<CourseItem>, NetworkError> listener) {
        // The module id string is forwarded without any null or empty check.
        task(getService().getModuleCourse(moduleId, page, size), listener);
    }
}
