/*
 * Declares the request for a single Teacher by id, reporting it or a NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.user.teacher;

import com.valtelin.birdcampus.model.entity.Teacher;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface GetTeacherTask extends BaseTask {

    void get(String id, OnResultListener<Teacher, NetworkError> listener);
}
