/*
 * Fetches timetable pages and hides courses through two network tasks, then reports each result to
 * the attached view. Every request first checks for a stored user id and sends the view to login
 * when there is none. A failure marked needLogin gives a toast plus the same redirect. Callbacks
 * check mView, which onDestroy clears and attach sets again. A generation counter, raised by each
 * successful refresh, lets a load-more answer be dropped when it was sent before that refresh.
 */
package com.valtelin.birdcampus.ui.curriculum.timetable.timetable;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.curriculum.Timetable;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.tabletime.GetTabletimeTask;
import com.valtelin.birdcampus.network.task.curriculum.tabletime.GetTabletimeTaskImp;
import com.valtelin.birdcampus.network.task.curriculum.tabletime.HideCourseTask;
import com.valtelin.birdcampus.network.task.curriculum.tabletime.HideCourseTaskImp;

import java.util.List;

/**
 * 我的课表Presenter
 */
public class TimetablePresenter implements TimetableContract.Presenter {

    private TimetableContract.View mView;
    private GetTabletimeTask mTask;
    /**
     * Counts successful refreshes. For example, a load-more sent when it is 3 delivers nothing if
     * a refresh succeeds first and raises it to 4.
     */
    private int mRefreshGeneration = 0;
    private HideCourseTask mHideCourseTask;

    public TimetablePresenter(TimetableContract.View view) {
        mView = view;
        // The presenter registers itself, so creating it is enough to set the fragment's
        // mPresenter.
        mView.setPresenter(this);
        mTask = new GetTabletimeTaskImp();
        mHideCourseTask = new HideCourseTaskImp();
    }

    @Override
    public void attach(TimetableContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        mView = null;
        // Cancels pending requests; the null mView also stops any callback that still arrives.
        mTask.cancel();
        mHideCourseTask.cancel();
    }

    @Override
    public void refresh(int pageSize) {
        if(TextUtils.isEmpty(UserInfoStoreUtils.getUserId())){
            mView.navigationToLogin();
            return;
        }
        // Always page 0. The counter is raised before the view check, so it moves even when no
        // view is attached.
        mTask.get(0,pageSize,new OnResultListener<List<Timetable>, NetworkError>() {
            @Override
            public void onSuccess(List<Timetable> list) {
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
    public void loadMore(int index, int pageSize) {
        // Captured before the login check and the request, so it marks the refresh state at the
        // moment of sending.
        final int generation = mRefreshGeneration;
        if(TextUtils.isEmpty(UserInfoStoreUtils.getUserId())){
            mView.navigationToLogin();
            return;
        }
        mTask.get(index, pageSize, new OnResultListener<List<Timetable>, NetworkError>() {
            @Override
            public void onSuccess(List<Timetable> list) {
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
    public void hide(final String couseId) {
        // The user id is read once here and sent with the hide request.
        String userId = UserInfoStoreUtils.getUserId();
        if(TextUtils.isEmpty(userId)){
            mView.navigationToLogin();
            return;
        }
        mHideCourseTask.hide(userId, couseId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if(mView != null){
                    // The id passed in, not anything from the response, tells the view which item
                    // to remove.
                    mView.hideSucceed(couseId);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    if (networkError.needLogin()) {
                        mView.showToast(networkError.getMessage());
                        mView.navigationToLogin();
                    } else {
                        mView.hideFailure(networkError.getMessage());
                    }
                }
            }
        });
    }
}
