/*
 * Declares a fetch of the Course list for one TypeGroup, delivered to the listener as a list or a
 * NetworkError.
 */
package com.valtelin.birdcampus.network.task.exercise;

import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.model.entity.exercise.Course;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetCourseTask extends BaseTask {
    void get(TypeGroup group, OnResultListener<List<Course>, NetworkError> listener);
}
