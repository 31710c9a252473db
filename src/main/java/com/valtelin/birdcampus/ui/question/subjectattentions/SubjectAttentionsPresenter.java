/*
 * Fetches the followed subjects through GetSubjectAttentionsTask, unfollows through
 * SubjectFollowTask and passes each outcome to the view. onDestroy nulls the view and cancels both
 * tasks, so every callback checks mView before using it. A count of successful refreshes lets
 * load-more replies that were requested before a newer refresh be dropped. Errors flagged
 * needLogin become a toast followed by a login redirect instead of the ordinary failure callback.
 */
package com.valtelin.birdcampus.ui.question.subjectattentions;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.GetSubjectAttentionsTask;
import com.valtelin.birdcampus.network.task.question.SubjectFollowTask;
import com.valtelin.birdcampus.network.task.question.imp.GetSubjectAttentionsTaskImp;
import com.valtelin.birdcampus.network.task.question.imp.SubjectFollowTaskImp;

import java.util.List;

public class SubjectAttentionsPresenter implements SubjectAttentionsContract.Presenter {
    private SubjectAttentionsContract.View mView;
    private GetSubjectAttentionsTask mTask;
    /**
     * Incremented on each successful refresh, and captured by loadMore at request time. Example: a
     * load-more sent at 3 that returns after a refresh moved the count to 4 is ignored, so its
     * rows never append to the fresh first page.
     */
    private int mRefreshGeneration = 0;
    private SubjectFollowTask mFollowTask;

    public SubjectAttentionsPresenter(SubjectAttentionsContract.View view) {
        mView = view;
        // The presenter attaches itself, so the view has a presenter only once this constructor
        // has run.
        mView.setPresenter(this);

        mFollowTask = new SubjectFollowTaskImp();
        mTask = new GetSubjectAttentionsTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mFollowTask.cancel();
        mTask.cancel();
    }

    @Override
    public void refresh(int size) {
        // Only refresh checks for a stored user id; loadMore and delete send their requests
        // without checking.
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            mView.navigationToLogin();
            return;
        }
        mTask.get(0, size, new OnResultListener<List<Subject>, NetworkError>() {
            @Override
            public void onSuccess(List<Subject> list) {
                // Counted even when the view is gone, so older load-more replies still count as
                // stale.
                mRefreshGeneration++;
                if (mView != null) {
                    mView.refreshSucceed(list);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    if (networkError.needLogin()) {
                        mView.showToast(networkError.getMessage());
                        mView.navigationToLogin();
                    } else {
                        mView.refreshFailure(networkError.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void loadMore(int startIndex, int size) {
        final int generation = mRefreshGeneration;
        mTask.get(startIndex, size, new OnResultListener<List<Subject>, NetworkError>() {
            @Override
            public void onSuccess(List<Subject> list) {
                // Only successes are filtered by generation; a stale failure still reaches
                // loadMoreFailure.
                if (mView != null && generation == mRefreshGeneration) {
                    mView.loadMoreSucceed(list);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    if (networkError.needLogin()) {
                        mView.showToast(networkError.getMessage());
                        mView.navigationToLogin();
                    } else {
                        mView.loadMoreFailure(networkError.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void delete(final String subjectId) {
        String userId = UserInfoStoreUtils.getUserId();
        mFollowTask.unFollow(subjectId, userId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (mView != null) {
                    mView.deleteSucceed(subjectId);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    if (networkError.needLogin()) {
                        mView.showToast(networkError.getMessage());
                        mView.navigationToLogin();
                    } else {
                        mView.deleteFailure(networkError.getMessage());
                    }
                }
            }
        });
    }
}
