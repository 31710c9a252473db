/*
 * Declares a paged fetch of CourseItem entries that takes a page number and a page size and
 * answers with a list or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.homepage;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetChoicenessCourseTask extends BaseTask {

    void get(int page, int size, OnResultListener<List<CourseItem>, NetworkError> listener);
}
