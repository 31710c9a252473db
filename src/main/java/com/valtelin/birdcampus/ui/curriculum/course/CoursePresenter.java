/*
 * Loads one course and joins the current user to it, passing each result back to the view. The
 * constructor registers itself with the view and creates one GetCourseTask and one JoinCourseTask
 * that live as long as the presenter. onDestroy drops the view and cancels both tasks. Every
 * network callback checks the view for null, so a result that arrives after onDestroy is
 * discarded.
 */
package com.valtelin.birdcampus.ui.curriculum.course;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.curriculum.course.Course;
import com.valtelin.birdcampus.model.entity.curriculum.course.PreviewCourseOrder;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.GetCourseTask;
import com.valtelin.birdcampus.network.task.curriculum.JoinCourseTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.GetCourseTaskImp;
import com.valtelin.birdcampus.network.task.curriculum.imp.JoinCourseTaskImp;

public class CoursePresenter implements CourseContract.Presenter {

    private CourseContract.View mView;

    private GetCourseTask mGetCourseTask;

    private JoinCourseTask mJoinCourseTask;

    public CoursePresenter(CourseContract.View view) {
        mView = view;
        // setPresenter runs before the tasks are created, so the view must not call getCourse or
        // join from inside it.
        mView.setPresenter(this);
        mGetCourseTask = new GetCourseTaskImp();
        mJoinCourseTask = new JoinCourseTaskImp();
    }

    @Override
    public void onDestroy() {
        // The view is nulled before the tasks are cancelled, so any callback fired during or after
        // cancellation finds no view.
        mView = null;
        mGetCourseTask.cancel();
        mJoinCourseTask.cancel();
    }

    @Override
    public void getCourse(String id) {
        mGetCourseTask.get(id, new OnResultListener<Course, NetworkError>() {
            @Override
            public void onSuccess(Course course) {
                if (mView != null) {
                    mView.getCourseSucceed(course);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.getCourseFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void join(String id) {
        // A null or empty stored user id sends the view to login, and no join request is made.
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
        } else {
            mJoinCourseTask.joinCourse(id, userId, new OnResultListener<PreviewCourseOrder, NetworkError>() {
                @Override
                public void onSuccess(PreviewCourseOrder previewCourseOrder) {
                    if (mView != null) {
                        mView.joinSucceed(previewCourseOrder);
                    }
                }

                @Override
                public void onFailure(NetworkError error) {
                    if (mView != null) {
                        mView.joinFailure(error.getMessage());
                    }
                }
            });
        }
    }
}
