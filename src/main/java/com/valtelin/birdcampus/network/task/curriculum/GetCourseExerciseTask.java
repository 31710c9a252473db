/*
 * Contract for loading the exercises attached to a course, delivered as a list of Exercise through
 * the listener or failing with a NetworkError.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * GetCourseExerciseTask
 *
 * 获取习题信息任务
 */
public interface GetCourseExerciseTask extends BaseTask {

    void getExercise(String courseId, OnResultListener<List<Exercise>, NetworkError> listener);
}
