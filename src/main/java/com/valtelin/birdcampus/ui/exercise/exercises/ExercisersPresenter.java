/*
 * Fetches a chapter's exercises through a network task and passes either the list or the error's
 * message text to the view; onDestroy detaches the view, after which any late result is dropped.
 */
package com.valtelin.birdcampus.ui.exercise.exercises;

import com.valtelin.birdcampus.model.entity.exercise.Chapter;
import com.valtelin.birdcampus.model.entity.exercise.Exercise;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.exercise.GetChapterExercisesTask;
import com.valtelin.birdcampus.network.task.exercise.imp.GetChapterExerciseTaskImp;

import java.util.List;

public class ExercisersPresenter implements ExercisersContract.Presenter {
    private ExercisersContract.View mView;

    private GetChapterExercisesTask mExercisesTask;

    public ExercisersPresenter(ExercisersContract.View mView) {
        this.mView = mView;

        // Registers itself with the view during construction, so the view holds its presenter as
        // soon as this object exists.
        this.mView.setPresenter(this);

        mExercisesTask = new GetChapterExerciseTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

    @Override
    public void loadExercises(Chapter chapter) {
        mExercisesTask.get(chapter, new OnResultListener<List<Exercise>, NetworkError>() {

            @Override
            public void onSuccess(List<Exercise> exercises) {
                // If the callback runs after onDestroy cleared the view, this check drops the
                // result instead of calling into a closed screen.
                if (mView != null) {
                    mView.loadExercisesSucceed(exercises);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if(mView != null) {
                    // Only the error's message text reaches the view, not the NetworkError itself.
                    mView.loadExercisesFailure(networkError.getMessage());
                }
            }

        });
    }

}
