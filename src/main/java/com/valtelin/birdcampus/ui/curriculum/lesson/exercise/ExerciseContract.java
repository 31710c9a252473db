/*
 * Pairs a view and a presenter for loading a lesson's exercises: the presenter fetches by lesson
 * id and reports back through the view's success or failure callback.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.exercise;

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

        void getExercise(String lessonId);

    }
}
