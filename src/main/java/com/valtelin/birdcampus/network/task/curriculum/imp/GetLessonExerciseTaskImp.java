/*
 * Loads the exercises for one lesson. It builds LessonApi.getExercise for the GUID and passes the
 * call and listener to the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.lesson.LessonApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.GetLessonExerciseTask;

import java.util.List;

public class GetLessonExerciseTaskImp extends SingleTaskExecute<LessonApi, List<Exercise>> implements GetLessonExerciseTask {
    public GetLessonExerciseTaskImp() {
        super(LessonApi.class);
    }

    @Override
    public void get(String guid, OnResultListener<List<Exercise>, NetworkError> listener) {
        task(getService().getExercise(guid), listener);
    }
}
