/*
 * Presents the followed-questions list: refresh and loadMore both go through one
 * GetFollowQuestionTask and differ only in the page index, while unFollow goes through a
 * FollowQuestionTask with the stored user id. Every callback checks that a view is still attached,
 * and a failure flagged as needing login routes the view to login instead of to its error method.
 */
package com.valtelin.birdcampus.ui.question.followquestion;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.FollowQuestionTask;
import com.valtelin.birdcampus.network.task.question.imp.FollowQuestionTaskImp;
import com.valtelin.birdcampus.network.task.user.GetFollowQuestionTask;
import com.valtelin.birdcampus.network.task.user.imp.GetFollowQuestionTaskImp;

import java.util.List;

public class FollowQuestionPrsenter implements FollowQuestionContract.Presenter {

    private FollowQuestionContract.View mView;
    private GetFollowQuestionTask mTask;
    private FollowQuestionTask mFollowQuestionTask;

    /**
     * The presenter installs itself on the view at construction; attach repeats this when the
     * fragment's view is recreated.
     */
    public FollowQuestionPrsenter(FollowQuestionContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mTask = new GetFollowQuestionTaskImp();
        mFollowQuestionTask = new FollowQuestionTaskImp();
    }

    @Override
    public void attach(FollowQuestionContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        // Nulling the view turns pending callbacks into no-ops; only the list task is cancelled
        // here.
        mView = null;
        mTask.cancel();
    }

    @Override
    public void refresh(int size) {
        // Always asks for page 0, which is why the fragment resets its page index to 1 on success.
        mTask.get(0, size, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> data) {
                if (null != mView) {
                    mView.refreshSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (null != mView) {
                    if (error.needLogin()) {
                        mView.navigationToLogin();
                    } else {
                        mView.refreshFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void loadMore(int index, int size) {
        // index is the caller's page number; the result goes to loadMoreSucceed, which advances
        // it.
        mTask.get(index, size, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> data) {
                if (null != mView) {
                    mView.loadMoreSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (null != mView) {
                    if (error.needLogin()) {
                        mView.navigationToLogin();
                    } else {
                        mView.loadMoreFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void unFollow(final String qid) {
        // Shows a progress dialog that unFollowSucceed, unFollowFailure or navigationToLogin later
        // hides.
        mView.showProgressDialog("取消中...");
        String userName = UserInfoStoreUtils.getUserId();
        // The question id is captured as final so each callback can report which question it
        // concerned.
        mFollowQuestionTask.unFollow(qid, userName, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean data) {
                if (null != mView) {
                    mView.unFollowSucceed(qid);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (null != mView) {
                    if (error.needLogin()) {
                        mView.navigationToLogin();
                    } else {
                        mView.unFollowFailure(qid, error.getMessage());
                    }
                }
            }
        });
    }
}
