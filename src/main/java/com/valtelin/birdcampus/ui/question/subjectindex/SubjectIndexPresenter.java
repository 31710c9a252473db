/*
 * Turns the view's paging and follow requests into calls on a subject-fetch task and a follow
 * task, and reports each result back through the view's callbacks. The view is held from the
 * constructor or attach until onDestroy; each async callback checks for a null view, so results
 * arriving after onDestroy are dropped. A counter of successful refreshes lets a load-more discard
 * its page when a refresh has replaced the list since that load-more was sent.
 */
package com.valtelin.birdcampus.ui.question.subjectindex;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.GetSubjectTask;
import com.valtelin.birdcampus.network.task.question.SubjectFollowTask;
import com.valtelin.birdcampus.network.task.question.imp.GetSubjectTaskImp;
import com.valtelin.birdcampus.network.task.question.imp.SubjectFollowTaskImp;

import java.util.List;

public class SubjectIndexPresenter implements SubjectIndexContract.Presenter {

    private SubjectIndexContract.View mView;
    private GetSubjectTask mGetSubjectTask;
    /**
     * Bumped on each successful refresh; loadMore compares it with the value captured when its own
     * request started.
     */
    private int mRefreshGeneration = 0;
    private SubjectFollowTask mSubjectFollowTask;

    public SubjectIndexPresenter(SubjectIndexContract.View view) {
        mView = view;
        // The view learns its presenter here, and again from attach when a view is recreated.
        mView.setPresenter(this);
        mGetSubjectTask = new GetSubjectTaskImp();
        mSubjectFollowTask = new SubjectFollowTaskImp();
    }

    @Override
    public void attach(SubjectIndexContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        mView = null;
        // Both tasks are cancelled along with clearing the view; any callback that still arrives
        // finds mView null and does nothing.
        mGetSubjectTask.cancel();
        mSubjectFollowTask.cancel();
    }

    @Override
    public void refresh(int index, int pageSize) {
        // refresh and loadMore use the same task and request. They differ in which view callback
        // receives the result, and a load-more answering after a newer refresh is dropped.
        mGetSubjectTask.getSubjects(index, pageSize, new OnResultListener<List<Subject>, NetworkError>() {

            @Override
            public void onSuccess(List<Subject> results) {
                mRefreshGeneration++;
                if (mView != null) {
                    mView.refreshSucceed(results);
                }
            }

            @Override
            public void onFailure(NetworkError errorInfo) {
                if (mView != null) {
                    mView.refreshFailure(errorInfo.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMore(int index, int pageSize) {
        // Example: sent at generation 2, if a refresh succeeds first the counter reaches 3, and
        // this page, asked for against the old list, is not appended. Only onSuccess compares
        // generations.
        final int generation = mRefreshGeneration;
        mGetSubjectTask.getSubjects(index, pageSize, new OnResultListener<List<Subject>, NetworkError>() {

            @Override
            public void onSuccess(List<Subject> results) {
                if (mView != null && generation == mRefreshGeneration) {
                    mView.loadMoreSucceed(results);
                }
            }

            @Override
            public void onFailure(NetworkError errorInfo) {
                if (mView != null) {
                    mView.loadMoreFailure(errorInfo.getMessage());
                }
            }
        });
    }

    @Override
    public void follow(String id) {
        // Requires an attached view, since mView is used here without a null check.
        mView.showProgressDialog("处理中...");
        final String userId = UserInfoStoreUtils.getUserId();
        // Without a stored user id no request is sent; the view is told to go to login instead.
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }

        mSubjectFollowTask.follow(id, userId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null) {
                    // false marks the finished action as a follow, not an unfollow.
                    mView.followSucceed(id, false);
                }
            }

            @Override
            public void onFailure(NetworkError errorInfo) {
                if (mView != null) {
                    mView.followFailure(id, false, errorInfo.getMessage());
                }
            }
        });
    }

    @Override
    public void unFollow(String id) {
        // Mirrors follow, but passes true as the unFollow flag in both callbacks.
        mView.showProgressDialog("处理中...");
        final String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }

        mSubjectFollowTask.unFollow(id, userId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null) {
                    mView.followSucceed(id, true);
                }
            }

            @Override
            public void onFailure(NetworkError errorInfo) {
                if (mView != null) {
                    mView.followFailure(id, true, errorInfo.getMessage());
                }
            }
        });
    }
}
