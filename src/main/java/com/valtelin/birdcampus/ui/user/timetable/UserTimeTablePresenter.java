/*
 * Loads pages of a user's timetable through one course task and passes the results to the attached
 * view. refresh always asks for page 0 and bumps a generation counter on success. loadMore
 * remembers that counter, so a page requested before a newer refresh finished is not delivered.
 * Clearing the view in onDestroy turns every later callback into a no-op.
 */
package com.valtelin.birdcampus.ui.user.timetable;

import com.valtelin.birdcampus.model.entity.curriculum.Timetable;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.normal.GetCourseTask;
import com.valtelin.birdcampus.network.task.user.normal.GetCourseTaskImp;

import java.util.List;

public class UserTimeTablePresenter implements UserTimeTableContract.Presenter {

    final int PAGE_SIZE = 30;

    private UserTimeTableContract.View mView;
    private GetCourseTask mGetCourseTask;
    /**
     * Count of successful refreshes, compared against the value captured when each loadMore
     * started.
     */
    private int mRefreshGeneration = 0;

    public UserTimeTablePresenter(UserTimeTableContract.View view) {
        mView = view;
        // Registers itself with the view, so the caller need not keep the new instance.
        mView.setPresenter(this);
        mGetCourseTask = new GetCourseTaskImp();
    }

    @Override
    public void attach(UserTimeTableContract.View view) {
        mView = view;
    }

    @Override
    public void refresh(String userId) {
        // Cancels the shared task before starting page 0 again.
        mGetCourseTask.cancel();
        mGetCourseTask.get(userId, 0, PAGE_SIZE, new OnResultListener<List<Timetable>, NetworkError>() {
            @Override
            public void onSuccess(List<Timetable> datas) {
                mRefreshGeneration++;
                if (mView != null) mView.refreshSucceed(datas);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) mView.refreshFailure(error.getMessage());
            }
        });
    }

    @Override
    public void loadMore(int index,String userId) {
        final int generation = mRefreshGeneration;
        mGetCourseTask.get(userId, index, PAGE_SIZE, new OnResultListener<List<Timetable>, NetworkError>() {
            @Override
            public void onSuccess(List<Timetable> datas) {
                // Example: loadMore captures 2, then a refresh succeeds and moves the counter to
                // 3, so this page is dropped. Failures are not checked against the generation.
                if (mView != null && generation == mRefreshGeneration) mView.loadMoreSucceed(datas);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) mView.loadMoreFailure(error.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        mView = null;
        mGetCourseTask.cancel();
    }
}
