/*
 * Loads one Teacher by passing the id to TeacherApi.getTeacher, leaving the call and the listener
 * callbacks to the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.user.teacher;

import com.valtelin.birdcampus.model.entity.Teacher;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.user.TeacherApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class GetTeacherTaskImp extends SingleTaskExecute<TeacherApi, Teacher>
        implements GetTeacherTask {

    public GetTeacherTaskImp() {
        // Gives the base class the TeacherApi interface that getService supplies below.
        super(TeacherApi.class);
    }

    @Override
    public void get(String id, OnResultListener<Teacher, NetworkError> listener) {
        task(getService().getTeacher(id), listener);
    }
}
