/*
 * Loads pages of the current user's own answers and reports them to the my-answers view. A refresh
 * first checks for a stored user id and asks the view to show login if there is none; otherwise it
 * requests page 0. loadMore requests the given page without that check. Every callback checks the
 * view, so results that arrive after onDestroy has cleared it are dropped.
 */
package com.valtelin.birdcampus.ui.question.myanswer;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.answer.GetOwnAnswerTask;
import com.valtelin.birdcampus.network.task.question.answer.GetOwnAnswerTaskImp;

import java.util.List;

public class MyAnswerPresenter implements MyAnswerContract.Presenter {
    private MyAnswerContract.View mView;
    private GetOwnAnswerTask mTask;

    public MyAnswerPresenter(MyAnswerContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mTask = new GetOwnAnswerTaskImp();
    }

    @Override
    public void refresh(int pageSize) {
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            mView.navigationToLogin();
            return;
        }
        mTask.get(0, pageSize, new OnResultListener<List<AnswerItem>, NetworkError>() {
            @Override
            public void onSuccess(List<AnswerItem> data) {
                if (mView != null) {
                    mView.refreshSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    // A refresh error that needs login switches the view to its login state
                    // instead of its error state; load-more errors only pass the message on.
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
    public void loadMore(final int pageIndex, int pageSize) {
        mTask.get(pageIndex, pageSize, new OnResultListener<List<AnswerItem>, NetworkError>() {
            @Override
            public void onSuccess(List<AnswerItem> data) {
                if (mView != null) {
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
        // With the view cleared, every callback of requests still pending does nothing.
        mView = null;
    }
}
