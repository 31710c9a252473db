/*
 * Contract for enrolling a user in a course by courseId and userId, with the resulting
 * PreviewCourseOrder or a NetworkError delivered to the listener.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.curriculum.course.PreviewCourseOrder;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * JoinCourseTask
 *
 * 加入到学习课程的任务。
 */
public interface JoinCourseTask extends BaseTask {

    void joinCourse(String courseId, String userId, OnResultListener<PreviewCourseOrder, NetworkError> listener);

}
