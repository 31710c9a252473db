/*
 * Loads a course's exercises through a network task and forwards the outcome to the attached view.
 * The constructor and attach both register this presenter with the view through setPresenter.
 * onDestroy nulls the view and cancels the task. Each callback checks the view for null, so
 * results that arrive after destruction are dropped.
 */
package com.valtelin.birdcampus.ui.curriculum.course.exercise;

import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.GetCourseExerciseTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.GetCourseExerciseTaskImp;

import java.util.List;

@Deprecated
public class ExercisePresenter implements ExerciseContract.Presenter {

    private GetCourseExerciseTask mTask;
    private ExerciseContract.View mView;

    public ExercisePresenter(ExerciseContract.View view) {
        mView = view;
        mView.setPresenter(this);
        // One task serves every request for the presenter's lifetime, so cancelling it in
        // onDestroy stops any pending load.
        mTask = new GetCourseExerciseTaskImp();
    }

    @Override
    public void attach(ExerciseContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }

    @Override
    public void getExercise(String courseId) {
        // The callbacks read mView when the result arrives, not when the request starts, so they
        // reach whichever view is attached at that moment, or none at all.
        mTask.getExercise(courseId, new OnResultListener<List<Exercise>, NetworkError>() {
            @Override
            public void onSuccess(List<Exercise> data) {
                if (mView != null) {
                    mView.getExerciseSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.getExerciseFailure(error.getMessage());
                }
            }
        });
    }
}
