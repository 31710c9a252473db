/*
 * Drives the course-list screen: it fetches one course list by id and collects or uncollects it
 * for the stored user, passing each task's result to the view. The constructor registers this
 * presenter with the view through setPresenter and creates the three network tasks. onDestroy
 * cancels those tasks and drops the view, and every result callback checks the view for null, so
 * results that arrive after onDestroy are ignored. collect and unCollect read the user id first
 * and send the user to login, with no request, when it is empty.
 */
package com.valtelin.birdcampus.ui.curriculum.courselist.courselist;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.CourselistUncollectTask;
import com.valtelin.birdcampus.network.task.curriculum.CouselistCollectTask;
import com.valtelin.birdcampus.network.task.curriculum.GetCourselistTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.CourselistCollectTaskImp;
import com.valtelin.birdcampus.network.task.curriculum.imp.CouselistUncollectTaskImp;
import com.valtelin.birdcampus.network.task.curriculum.imp.GetCourselistTaskImp;

@Deprecated
public class CoruselistPresenter implements CourselistContract.Presenter {

    /**
     * Set in the constructor and cleared in onDestroy; the task callbacks skip their work once it
     * is null.
     */
    private CourselistContract.View mView;
    private GetCourselistTask mTask;
    private CouselistCollectTask mCollectTask;
    private CourselistUncollectTask mUncollectTask;


    public CoruselistPresenter(CourselistContract.View view) {
        mView = view;
        // Assigns the view's presenter field. The activity discards the constructed object and
        // reaches it only through this call.
        mView.setPresenter(this);
        mTask = new GetCourselistTaskImp();
        mCollectTask = new CourselistCollectTaskImp();
        mUncollectTask = new CouselistUncollectTaskImp();
    }


    @Override
    public void onDestroy() {
        // Cancelling first and then nulling the view means a result already on its way is dropped
        // by the null checks below.
        mTask.cancel();
        mCollectTask.cancel();
        mUncollectTask.cancel();
        mView = null;
    }

    @Override
    public void getCourselist(String courselistId) {
        mTask.get(courselistId, new OnResultListener<Courselist, NetworkError>() {
            @Override
            public void onSuccess(Courselist courselist) {
                if (mView != null) {
                    // The course list may be null; the activity shows an empty state in that case.
                    mView.getCourselistSucceed(courselist);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.getCourselistFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void collect(String courselistId) {
        String userId = UserInfoStoreUtils.getUserId();
        // TextUtils.isEmpty is true for both null and "", so either case counts as no logged-in
        // user.
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }
        mCollectTask.collect(userId, courselistId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (mView != null) {
                    // A false result from the task is reported to the view as a failure, with a
                    // fixed message.
                    if (aBoolean) {
                        mView.collectSucceed();
                    } else {
                        mView.unCollectFailure("收藏失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    // Status 403 leads to login, and status 2013 or 1016 is reported as a
                    // successful collect, so the checkbox ends up checked; any other status shows
                    // the error message.
                    if (error.getStatus() == 403) {
                        mView.navigationToLogin();
                    } else if (error.getStatus() == 2013 || error.getStatus() == 1016) {
                        mView.collectSucceed();
                    } else {
                        mView.collectFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void unCollect(String courselistId) {
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }
        mUncollectTask.uncollect(userId, courselistId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (mView != null) {
                    if (aBoolean) {
                        mView.unCollectSucceed();
                    } else {
                        mView.unCollectFailure("取消失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    // This differs from collect: status 1016 leads to login here, and only status
                    // 2012 is treated as a successful uncollect.
                    if (error.getStatus() == 403 || error.getStatus() == 1016) {
                        mView.navigationToLogin();
                    } else if (error.getStatus() == 2012) {
                        mView.unCollectSucceed();
                    } else {
                        mView.unCollectFailure(error.getMessage());
                    }
                }
            }
        });
    }
}
