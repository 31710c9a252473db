/*
 * Fetches pages of lesson questions through one shared GetLessonQuestionTaskImp and passes each
 * result or error message on to the attached view. The constructor registers itself with the view
 * through setPresenter. attach and onDestroy set and clear the view reference, and every callback
 * checks it for null before calling back.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.question;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.GetLessonQuestionTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.GetLessonQuestionTaskImp;

import java.util.List;

class QuestionPresesnter implements LessonContract.Presenter {
    private LessonContract.View mView;
    private GetLessonQuestionTask mTask;

    public QuestionPresesnter(LessonContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
        mTask = new GetLessonQuestionTaskImp();
    }

    @Override
    public void attach(LessonContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onDestroy() {
        mView = null;
        // Also cancels any request still running, so no further work is done for a view that is
        // gone.
        mTask.cancel();
    }

    @Override
    public void refresh(String lessonGuid, final int pageSize) {
        // A refresh stops whatever the shared task is doing and always asks for page 0; load more
        // does not cancel first.
        mTask.cancel();
        mTask.get(lessonGuid, 0, pageSize, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> questionList) {
                if(mView != null){
                    mView.refreshSucceed(questionList);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if(mView != null)
                    mView.refreshFailure(networkError.getMessage());
            }
        });
    }

    @Override
    public void loadMoreQuestion(String lessonId, int index, int pageSize) {
        // The page number is passed on as the caller gives it; the fragment keeps the counter.
        mTask.get(lessonId, index, pageSize, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> questionList) {
                if(mView != null)
                    mView.loadMoreQuestionSucceed(questionList);
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if(mView != null)
                    mView.loadMoreQuestionFailure(networkError.getMessage());
            }
        });
    }
}
