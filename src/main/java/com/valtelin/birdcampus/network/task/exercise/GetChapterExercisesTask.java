/*
 * Declares a fetch of the Exercise list for one Chapter, returned through the listener as a list
 * or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.exercise;

import com.valtelin.birdcampus.model.entity.exercise.Chapter;
import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetChapterExercisesTask extends BaseTask {

    void get(Chapter chapter, OnResultListener<List<Exercise>, NetworkError> listener);
}
