/*
 * Drives the recommended-subject list and lets the stored user follow or unfollow a subject,
 * passing each outcome back to the view. Pages of subjects come from one fetch task, and follow
 * changes go through a second task. Every callback checks the view for null, so results that
 * arrive after onDestroy are dropped. mRefreshGeneration counts successful refreshes, and loadMore
 * keeps a snapshot of it so that a page started before a later refresh completed is not appended.
 */
package com.valtelin.birdcampus.ui.question.index.recommendsubject;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.GetRecommendSubjectTask;
import com.valtelin.birdcampus.network.task.question.SubjectFollowTask;
import com.valtelin.birdcampus.network.task.question.imp.GetRecommendSubjectTaskImp;
import com.valtelin.birdcampus.network.task.question.imp.SubjectFollowTaskImp;

import java.util.List;

public class RecommendSubjectPresenter implements RecommendSubjectContract.Presenter {
    private RecommendSubjectContract.View mView;
    private GetRecommendSubjectTask mGetRecommendSubjectTask;
    /**
     * Counts successful refreshes. For example, if loadMore starts while this is 2 and a refresh
     * then succeeds and makes it 3, the load-more page is ignored when it arrives.
     */
    private int mRefreshGeneration = 0;
    private SubjectFollowTask mSubjectFollowTask;

    public RecommendSubjectPresenter(RecommendSubjectContract.View view) {
        mView = view;
        // Registers the back-reference so the view can call this presenter; attach does the same
        // for a replacement view.
        mView.setPresenter(this);

        mGetRecommendSubjectTask = new GetRecommendSubjectTaskImp();
        mSubjectFollowTask = new SubjectFollowTaskImp();
    }

    @Override
    public void attach(RecommendSubjectContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        mView = null;
        // The view is cleared before cancelling, so any callback that still fires finds a null
        // view and does nothing.
        mGetRecommendSubjectTask.cancel();
        mSubjectFollowTask.cancel();
    }

    @Override
    public void refresh(int pageSize) {
        // Fetches and load-mores share this task object, so cancelling here also abandons a
        // pending load-more request before page 0 is requested.
        mGetRecommendSubjectTask.cancel();
        mGetRecommendSubjectTask.getSubjects(0, pageSize, new OnResultListener<List<Subject>, NetworkError>() {
            @Override
            public void onSuccess(List<Subject> data) {
                // Incremented before the view is updated, so any load-more already in flight is
                // invalidated by this refresh.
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
    public void loadMore(int index, int pageSize) {
        // Snapshot taken when the request starts and compared in onSuccess; failures are reported
        // whatever the generation.
        final int generation = mRefreshGeneration;
        mGetRecommendSubjectTask.getSubjects(index, pageSize, new OnResultListener<List<Subject>, NetworkError>() {
            @Override
            public void onSuccess(List<Subject> data) {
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
    public void follow(final String subjectId) {
        mView.showProgressDialog("处理中...");
        String userId = UserInfoStoreUtils.getUserId();
        // A null or empty stored user id means no one is signed in, so the view is sent to login
        // and no request is made.
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }
        mSubjectFollowTask.follow(subjectId, userId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean data) {
                if (mView != null) {
                    mView.followSucceed(subjectId);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    // An error that requires login shows its message and then navigates to login,
                    // and this check comes before the error code is examined.
                    if (error.needLogin()) {
                        mView.showToast(error.getMessage());
                        mView.navigationToLogin();
                    } else {
                        // Apart from the one code handled as success, every code reaches the view
                        // as a failure message.
                        switch (error.getCode()) {
                            case 3002://视为关注成功
                                mView.followSucceed(subjectId);
                                break;
                            default:
                                mView.followFailure(error.getMessage());
                                break;
                        }
                    }

                }
            }
        });
    }

    @Override
    public void unFollow(final String subjectId) {
        mView.showProgressDialog("处理中...");
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }
        mSubjectFollowTask.unFollow(subjectId, userId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean data) {
                if (mView != null) {
                    mView.unFollowSucceed(subjectId);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    // Unlike follow, there is no needLogin branch here, so a login error reaches
                    // the view as a plain failure message unless its code matches the case below.
                    switch (error.getCode()) {
                        case 3017://视为取消关注成功
                            mView.unFollowSucceed(subjectId);
                            break;
                        default:
                            mView.unFollowFailure(error.getMessage());
                            break;
                    }
                }
            }
        });
    }
}
