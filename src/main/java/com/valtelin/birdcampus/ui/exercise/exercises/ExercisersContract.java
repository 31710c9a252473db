/*
 * Declares the view and presenter pair for a chapter's exercise list: the presenter loads the
 * exercises for a Chapter and reports back through the view's success callback with the list, or
 * its failure callback with a message.
 */
package com.valtelin.birdcampus.ui.exercise.exercises;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.exercise.Chapter;
import com.valtelin.birdcampus.model.entity.exercise.Exercise;

import java.util.List;

public interface ExercisersContract {

    interface View extends BaseView<Presenter> {
        void loadExercisesSucceed(List<Exercise> exercises);

        void loadExercisesFailure(String message);
    }

    interface Presenter extends BasePresenter {
        void loadExercises(Chapter chapter);
    }
}
