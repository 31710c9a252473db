/*
 * Implements the course fetch over ExerciseApi by sending only the type group's id to getCourse
 * and handing that call and the listener to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.exercise.imp;

import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.model.entity.exercise.Course;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.exercise.ExerciseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.exercise.GetCourseTask;

import java.util.List;

public class GetCourseTaskImp extends SingleTaskExecute<ExerciseApi, List<Course>> implements GetCourseTask {
    public GetCourseTaskImp() {
        super(ExerciseApi.class);
    }

    @Override
    public void get(TypeGroup group, OnResultListener<List<Course>, NetworkError> listener) {
        // A null group fails here with NullPointerException rather than through the listener.
        task(getService().getCourse(group.getId()), listener);
    }
}
