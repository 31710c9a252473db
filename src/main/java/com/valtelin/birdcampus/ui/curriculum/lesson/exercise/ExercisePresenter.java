/*
 * Fetches a lesson's exercises through a network task and forwards the list or the error message
 * to whichever view is currently attached. The constructor and attach both register the presenter
 * with the view. onDestroy clears the view so callbacks that arrive later are ignored.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.exercise;

import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.GetLessonExerciseTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.GetLessonExerciseTaskImp;

import java.util.List;

@Deprecated
public class ExercisePresenter implements ExerciseContract.Presenter {

    private ExerciseContract.View mView;

    /**
     * Created once per presenter; every getExercise call reuses it.
     */
    private GetLessonExerciseTask mTask;

    public ExercisePresenter(ExerciseContract.View view) {
        mView = view;
        mView.setPresenter(this);

        mTask = new GetLessonExerciseTaskImp();
    }

    @Override
    public void attach(ExerciseContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

    @Override
    public void getExercise(String lessonId) {
        mTask.get(lessonId, new OnResultListener<List<Exercise>, NetworkError>() {
            @Override
            public void onSuccess(List<Exercise> exercises) {
                // The view is null after onDestroy, so results for a destroyed view are dropped.
                if (mView != null){
                    mView.getExerciseSucceed(exercises);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null){
                    mView.getExerciseFailure(error.getMessage());
                }
            }
        });
    }
}
