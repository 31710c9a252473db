/*
 * Declares a paged fetch of CourseItem entries within one module, keyed by a string module id plus
 * a page number and a page size.
 */
package com.valtelin.birdcampus.network.task.homepage;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetModuleCourseTask extends BaseTask {

    void get(String moduleId, int page, int size, OnResultListener<List<CourseItem>, NetworkError> listener);
}
