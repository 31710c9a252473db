/*
 * Pairs the exercise list view with its presenter. The view receives either the loaded exercises
 * or an error message, and the presenter is attached to a view and loads exercises by course id.
 */
package com.valtelin.birdcampus.ui.curriculum.course.exercise;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.exercise.Exercise;

import java.util.List;

@Deprecated
interface ExerciseContract {
    interface View extends BaseView<Presenter> {

        void getExerciseSucceed(List<Exercise> exercises);

        void getExerciseFailure(String message);
    }

    interface Presenter extends BasePresenter {

        void attach(View view);

        void getExercise(String courseId);
    }
}
