/*
 * Fetches course pages through a single GetCoursesBySubjectTask and forwards each result or
 * failure message to the attached view. refresh and loadMore share that task, and detach or
 * onDestroy clears the view reference so late callbacks are dropped.
 */
package com.valtelin.birdcampus.ui.curriculum.index.subjectcourse;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.GetCoursesBySubjectTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.GetCoursesBySubjectTaskImp2;

import java.util.List;

public class SubjectCoursePrenter implements SubjectCourseContract.Presenter {

    private GetCoursesBySubjectTask mTask;
    private SubjectCourseContract.View mView;

    /**
     * Registers itself with the view during construction, so the view gets its presenter without
     * keeping the constructor's result.
     */
    public SubjectCoursePrenter(SubjectCourseContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mTask = new GetCoursesBySubjectTaskImp2();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }

    @Override
    public void refresh(int classifyId, int subjectId) {
        // Cancels the shared task before requesting page 0; loadMore issues its request without
        // cancelling.
        mTask.cancel();
        mTask.get(classifyId, subjectId, 0, SubjectCourseContract.PAGE_SIZE, new OnResultListener<List<CourseItem>, NetworkError>() {
            @Override
            public void onSuccess(List<CourseItem> result) {
                // The view is null after detach or onDestroy, in which case the result is
                // discarded.
                if (mView != null) {
                    mView.refreshSucceed(result);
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
    public void loadMore(int classifyId, int subjectId, int page) {
        mTask.get(classifyId, subjectId, page, SubjectCourseContract.PAGE_SIZE, new OnResultListener<List<CourseItem>, NetworkError>() {
            @Override
            public void onSuccess(List<CourseItem> result) {
                if (mView != null) {
                    mView.loadMoreSucceed(result);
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
    public void attachView(SubjectCourseContract.View view) {
        // Re-sets the view after a detach and registers this presenter with it again.
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void detach() {
        mView = null;
        mTask.cancel();
    }
}
