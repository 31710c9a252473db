/*
 * Implements the chapter exercise fetch over ExerciseApi. The chapter is reduced to its id and
 * passed to getChapterExercises, and the resulting call goes with the listener to the inherited
 * task method.
 */
package com.valtelin.birdcampus.network.task.exercise.imp;

import com.valtelin.birdcampus.model.entity.exercise.Chapter;
import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.exercise.ExerciseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.exercise.GetChapterExercisesTask;

import java.util.List;

public class GetChapterExerciseTaskImp extends SingleTaskExecute<ExerciseApi, List<Exercise>> implements GetChapterExercisesTask {
    public GetChapterExerciseTaskImp() {
        super(ExerciseApi.class);
    }

    @Override
    public void get(Chapter chapter, OnResultListener<List<Exercise>, NetworkError> listener) {
        // A null chapter throws NullPointerException here, so the listener is never reached.
        task(getService().getChapterExercises(chapter.getId()), listener);
    }
}
