/*
 * Turns the fragment's refresh and load-more requests into calls on one course-question task and
 * sends each result back to the matching View callback. The view reference is set in the
 * constructor and by attach, and onDestroy clears it. Every callback checks the reference for null
 * first, so results that arrive after onDestroy are discarded.
 */
package com.valtelin.birdcampus.ui.curriculum.course.question;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.GetCourseQuestionTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.GetCourseQuestionTaskImp;

import java.util.List;

class QuestionPresesnter implements QuestionContract.Presenter {

    private QuestionContract.View mView;

    private GetCourseQuestionTask mTask;

    /**
     * Registers itself with the view at once, so the view's presenter field is set during
     * construction.
     */
    public QuestionPresesnter(QuestionContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mTask = new GetCourseQuestionTaskImp();
    }

    @Override
    public void attach(QuestionContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }

    @Override
    public void refresh(String courseId, int pageSize) {
        // Calls cancel on the shared task before asking for the first page from offset 0.
        // Load-more makes no such call.
        mTask.cancel();
        mTask.getQuestion(courseId, 0, pageSize, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> questions) {
                if (mView != null) {
                    mView.refreshSucceed(questions);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.refreshFailure(networkError.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMoreQuestion(String courseId, int offset, int pageSize) {
        // The offset is passed through from the caller unchanged.
        mTask.getQuestion(courseId, offset, pageSize, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> questions) {
                if (mView != null) {
                    mView.loadMoreQuestionSucceed(questions);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.loadMoreQuestionFailure(networkError.getMessage());
                }
            }
        });

    }
}
