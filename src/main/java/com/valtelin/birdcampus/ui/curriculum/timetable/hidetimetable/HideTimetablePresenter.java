/*
 * Serves the hidden-timetable screen by running the fetch and restore network tasks and passing
 * each result to the current view. The presenter outlives the view: onDestroy clears the reference
 * and attach installs the next view. Every callback checks for a null view before delivering. A
 * generation counter, bumped on each successful refresh, lets load-more results requested before
 * that refresh be discarded.
 */
package com.valtelin.birdcampus.ui.curriculum.timetable.hidetimetable;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.curriculum.Timetable;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.tabletime.GetHideTableTimeTask;
import com.valtelin.birdcampus.network.task.curriculum.tabletime.GetHideTabletimeTaskImp;
import com.valtelin.birdcampus.network.task.curriculum.tabletime.RecoverCourseTask;
import com.valtelin.birdcampus.network.task.curriculum.tabletime.RecoverCourseTaskImp;

import java.util.List;

public class HideTimetablePresenter implements HideTimetableContract.Presenter {
    private HideTimetableContract.View mView;

    private GetHideTableTimeTask mTask;
    private RecoverCourseTask mRecoverCourseTask;
    /**
     * Counts successful refreshes; loadMore compares its captured value against this.
     */
    private int mRefreshGeneration = 0;

    public HideTimetablePresenter(HideTimetableContract.View view) {
        mView = view;
        // Registers with the view so the fragment gets its presenter during construction.
        mView.setPresenter(this);

        mTask = new GetHideTabletimeTaskImp();
        mRecoverCourseTask = new RecoverCourseTaskImp();
    }

    @Override
    public void attach(HideTimetableContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        mView = null;

        // Cancels both tasks; any results that still arrive are dropped by the null-view checks.
        mTask.cancel();
        mRecoverCourseTask.cancel();
    }

    @Override
    public void refresh(int count) {
        // Without a stored user id, no request is made and the view is sent to login instead.
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            mView.navigationToLogin();
            return;
        }
        // Refresh always fetches page 0, and the fragment then sets its counter to 1.
        mTask.get(0, count, new OnResultListener<List<Timetable>, NetworkError>() {
            @Override
            public void onSuccess(List<Timetable> data) {
                // Bumped even when no view is attached, so a load-more issued before this refresh
                // stays ignored.
                mRefreshGeneration++;
                if(mView != null){
                    mView.refreshSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if(mView != null){
                    if (error.needLogin()) {
                        mView.showToast(error.getMessage());
                        mView.navigationToLogin();
                    } else {
                        mView.refreshFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void loadMore(final int index, int count) {
        // Captured before the request. If a load-more starts at generation 3 and a refresh then
        // succeeds, the counter becomes 4 and this page is not appended to the reset list.
        final int generation = mRefreshGeneration;
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            mView.navigationToLogin();
            return;
        }
        mTask.get(index, count, new OnResultListener<List<Timetable>, NetworkError>() {
            @Override
            public void onSuccess(List<Timetable> data) {
                if(mView != null && generation == mRefreshGeneration){
                    mView.loadMoreSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if(mView != null){
                    // A login error takes precedence over the normal failure callback: the message
                    // is toasted and the view goes to login.
                    if (error.needLogin()) {
                        mView.showToast(error.getMessage());
                        mView.navigationToLogin();
                    } else {
                        mView.loadMoreFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void recover(final String timetableId) {
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }
        // The Boolean result is not inspected, so any success callback counts as a restore.
        mRecoverCourseTask.recover(userId, timetableId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean data) {
                if(mView != null){
                    mView.recoverSucceed(timetableId);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if(mView != null){
                    if (error.needLogin()) {
                        mView.showToast(error.getMessage());
                        mView.navigationToLogin();
                    } else {
                        mView.recoverFailure(error.getMessage());
                    }
                }
            }
        });
    }
}
