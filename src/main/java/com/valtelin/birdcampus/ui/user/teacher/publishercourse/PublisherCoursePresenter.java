/*
 * Fetches pages of a user's published courses through GetPublishCourseTask and passes the results
 * to the attached view. A refresh cancels the task's current work and fetches page 0. Each
 * successful refresh bumps a generation counter, and load-more callbacks compare against it so
 * that pages requested before that refresh are discarded. onDestroy detaches the view and cancels
 * the task; attach sets the view again.
 */
package com.valtelin.birdcampus.ui.user.teacher.publishercourse;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.teacher.GetPublishCourseTask;
import com.valtelin.birdcampus.network.task.user.teacher.GetPublishCourseTaskImp;

import java.util.List;

public class PublisherCoursePresenter implements PublisherCourseContract.Presenter{

    private PublisherCourseContract.View mView;
    private GetPublishCourseTask mGetPublishCourseTask;
    /**
     * Counts successful refreshes; only loadMore reads it.
     */
    private int mRefreshGeneration = 0;

    public PublisherCoursePresenter(PublisherCourseContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mGetPublishCourseTask = new GetPublishCourseTaskImp();
    }

    @Override
    public void attach(PublisherCourseContract.View view) {
        mView = view;
    }

    @Override
    public void loadMore(int index, String userId) {
        // For example, a load-more starts at generation 2, and then a refresh succeeds and makes
        // it 3. When that page arrives, 2 no longer matches 3, so it is dropped rather than
        // appended to the new list.
        final int generation = mRefreshGeneration;
        mGetPublishCourseTask.get(userId, index, PAGE_SIZE, new OnResultListener<List<CourseItem>, NetworkError>() {
            @Override
            public void onSuccess(List<CourseItem> result) {
                if(mView != null && generation == mRefreshGeneration){
                    mView.loadMoreSucceed(result);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if(mView != null){
                    mView.loadMoreFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void refresh(String userId) {
        // Refresh asks for page 0 with PAGE_SIZE items after cancelling whatever the task is
        // running, which can include a load-more.
        mGetPublishCourseTask.cancel();
        mGetPublishCourseTask.get(userId, 0, PAGE_SIZE, new OnResultListener<List<CourseItem>, NetworkError>() {
            @Override
            public void onSuccess(List<CourseItem> result) {
                // Incremented even when no view is attached, so any load-more begun earlier is
                // invalidated either way.
                mRefreshGeneration++;
                if(mView != null){
                    mView.refreshSucceed(result);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if(mView != null){
                    mView.refreshFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mView = null;
        mGetPublishCourseTask.cancel();
    }
}
