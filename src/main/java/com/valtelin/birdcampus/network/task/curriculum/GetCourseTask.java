/*
 * Contract for loading a single Course by its guid, with the Course or a NetworkError handed to
 * the listener.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.curriculum.course.Course;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * GetCourseTask
 *
 * 获取课程信息的任务类
 */
public interface GetCourseTask extends BaseTask {

    void get(String guid, OnResultListener<Course, NetworkError> listener);
}
