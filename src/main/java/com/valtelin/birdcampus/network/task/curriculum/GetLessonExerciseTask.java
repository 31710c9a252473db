/*
 * Contract for loading the exercises attached to a lesson, identified by lessonId, with a list of
 * Exercise or a NetworkError passed to the listener.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * GetLessonExerciseTask
 *
 * 获取习题信息任务
 */
public interface GetLessonExerciseTask extends BaseTask {

    void get(String lessonId, OnResultListener<List<Exercise>, NetworkError> listener);
}
