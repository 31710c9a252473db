/*
 * Fetches pages of choiceness courses for a CourseChoicContract.View and forwards each outcome to
 * it. The constructor registers the presenter with the view, so creating it is enough to wire the
 * pair. refresh always requests index 0 and loadMore passes the caller's index through. Both drop
 * their results once onDestroy has cleared the view.
 */
package com.valtelin.birdcampus.ui.homepage.choiceness;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.homepage.GetChoicenessCourseTask;
import com.valtelin.birdcampus.network.task.homepage.GetChoicenessCourseTaskImp;

import java.util.List;

public class CourseChoicePresenter implements CourseChoicContract.Presenter {
    private CourseChoicContract.View mView;
    private GetChoicenessCourseTask mTask;

    public CourseChoicePresenter(CourseChoicContract.View view) {
        mView = view;
        // setPresenter is called during construction, so the view receives this presenter before
        // the task field is assigned.
        mView.setPresenter(this);
        mTask = new GetChoicenessCourseTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
        // Nulling the view first means any callback that the cancel does not stop finds no view
        // and does nothing.
        mTask.cancel();
    }

    @Override
    public void refresh(int pageSize) {
        mTask.get(0, pageSize, new OnResultListener<List<CourseItem>, NetworkError>() {
            @Override
            public void onSuccess(List<CourseItem> courseItems) {
                if (mView != null) {
                    mView.refreshSucceed(courseItems);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    // Only the error message, not the NetworkError itself, reaches the view.
                    mView.refreshFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMore(int index, int pageSize) {
        mTask.get(index, pageSize, new OnResultListener<List<CourseItem>, NetworkError>() {
            @Override
            public void onSuccess(List<CourseItem> courseItems) {
                if (mView != null) {
                    mView.loaMoreSucceed(courseItems);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.loaMoreFailure(error.getMessage());
                }
            }
        });
    }
}
