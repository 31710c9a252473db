/*
 * Fetches a user's questions in pages of PAGE_SIZE through a question task and forwards each
 * outcome to the attached view. Refresh asks for page 0, and load-more asks for whatever page the
 * view supplies. A generation counter, raised on each successful refresh, lets a load-more result
 * be dropped if a refresh succeeded while that request was in flight. onDestroy sets mView to
 * null, which silences later callbacks until attach supplies a view again.
 */
package com.valtelin.birdcampus.ui.user.question;

import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.normal.GetQuestionTask;
import com.valtelin.birdcampus.network.task.user.normal.GetQuestionTaskImp;

import java.util.List;

public class UserQuestionPresenter implements UserQuestionContract.Presenter {

    final int PAGE_SIZE = 30;


    private GetQuestionTask mGetQuestionTask;
    /**
     * Count of successful refreshes; load-more captures it when it sends a request so it can spot
     * stale pages.
     */
    private int mRefreshGeneration = 0;
    private UserQuestionContract.View mView;

    public UserQuestionPresenter(UserQuestionContract.View v) {
        mView = v;
        // Hands itself to the view, so the view's presenter field is filled during construction.
        mView.setPresenter(this);

        mGetQuestionTask = new GetQuestionTaskImp();
    }

    @Override
    public void attach(UserQuestionContract.View v) {
        mView = v;
    }

    @Override
    public void refresh(String userId) {
        mGetQuestionTask.get(userId, 0, PAGE_SIZE, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> data) {
                mRefreshGeneration++;
                if (mView != null) {
                    mView.refreshSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.refreshFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMore(int page, String userId) {
        // For example, a request captures 2, then a refresh succeeds and raises the counter to 3.
        // This page's success is then skipped, so it is not appended to the new list. Failures are
        // forwarded whatever the generation.
        final int generation = mRefreshGeneration;
        mGetQuestionTask.get(userId, page, PAGE_SIZE, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> data) {
                if (mView != null && generation == mRefreshGeneration) {
                    mView.loadMoreSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.loadMoreFailure(error.getMessage());
                }
            }
        });
    }




    @Override
    public void onDestroy() {
        mView = null;
    }
}
