/*
 * Fetches question answers for a coach view and caches each successful result by question id, so
 * repeat requests skip the network. On a cache miss it shows a progress dialog, runs
 * GetEQuestionAnswerTask, stores the answer and reports back. Failures are not cached, so the next
 * request for that question tries again. onDestroy detaches the view, and the async callbacks
 * check for that before calling it.
 */
package com.valtelin.birdcampus.ui.exercise.coach;

import com.valtelin.birdcampus.model.entity.exercise.EQuestion;
import com.valtelin.birdcampus.model.entity.exercise.EQuestionAnswer;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.exercise.GetEQuestionAnswerTask;
import com.valtelin.birdcampus.network.task.exercise.imp.GetEQuestionAnswerTaskImp;

import java.util.HashMap;
import java.util.Map;

public class ExerciseCoachPresenter implements ExerciseCoachContract.Presenter {
    private ExerciseCoachContract.View mView;
    private GetEQuestionAnswerTask mGetEQuestionAnswerTask;

    /**
     * Lives as long as the presenter and is keyed by EQuestion.getId(), so two questions with the
     * same id share one cached answer.
     */
    private Map<String, EQuestionAnswer> mAnswerMap = new HashMap<>();

    public ExerciseCoachPresenter(ExerciseCoachContract.View view) {
        this.mView = view;
        // Registering with the view here is how the view gets its presenter reference; no separate
        // setter call is needed afterwards.
        mView.setPresenter(this);
        mGetEQuestionAnswerTask = new GetEQuestionAnswerTaskImp();
    }

    @Override
    public void onDestroy() {
        this.mView = null;
    }

    @Override
    public void getAnswer(final EQuestion question) {
        EQuestionAnswer answer = mAnswerMap.get(question.getId());
        if (answer != null) {
            mView.getAnswerSucceed(answer);
            return;
        }

        mView.showProgressDialog("获取中...");
        mGetEQuestionAnswerTask.get(question, new OnResultListener<EQuestionAnswer, NetworkError>() {
            @Override
            public void onSuccess(EQuestionAnswer answer) {
                mAnswerMap.put(question.getId(), answer);

                if (mView != null)
                    mView.getAnswerSucceed(answer);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null)
                    mView.getAnswerFailure(error.getMessage());
            }
        });
    }

}
