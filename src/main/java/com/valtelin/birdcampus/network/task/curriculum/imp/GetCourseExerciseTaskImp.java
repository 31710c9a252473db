/*
 * Loads the exercises attached to a course. It builds CourseApi.getExercise for one GUID and runs
 * it through the inherited task helper, which reports to the supplied listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CourseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.GetCourseExerciseTask;

import java.util.List;

public class GetCourseExerciseTaskImp extends SingleTaskExecute<CourseApi, List<Exercise>> implements GetCourseExerciseTask {
    public GetCourseExerciseTaskImp() {
        super(CourseApi.class);
    }

    @Override
    public void getExercise(String guid, OnResultListener<List<Exercise>, NetworkError> listener) {
        task(getService().getExercise(guid), listener);
    }
}
