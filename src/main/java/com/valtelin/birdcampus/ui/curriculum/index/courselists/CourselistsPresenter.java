/*
 * Presenter for the course-lists screen: it sends page requests through a single
 * GetCourselistsTask and forwards the results to the attached view. refresh always asks for page
 * 0. loadMore asks for a given page and drops its success result if a refresh has succeeded since
 * the request was sent, tracked by a generation counter. detach and onDestroy cancel the task and
 * drop the view, and every callback checks for a null view.
 */
package com.valtelin.birdcampus.ui.curriculum.index.courselists;

import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.GetCourselistsTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.GetCourselistsTaskImp;

import java.util.List;

@Deprecated
public class CourselistsPresenter implements CourselistsContract.Presenter {
    private CourselistsContract.View mView;
    private GetCourselistsTask mTask;
    /**
     * Counts successful refreshes; loadMore compares it against the value it captured when it sent
     * its request.
     */
    private int mRefreshGeneration = 0;

    public CourselistsPresenter(CourselistsContract.View view) {
        mView = view;
        // Hands this presenter to the view, which is how the view gets its reference.
        mView.setPresenter(this);
        mTask = new GetCourselistsTaskImp();
    }

    @Override
    public void attach(CourselistsContract.View view) {
        mView = view;
    }

    @Override
    public void detach() {
        mTask.cancel();
        mView = null;
    }

    @Override
    public void onDestroy() {
        mTask.cancel();
        mView = null;
    }

    @Override
    public void refresh(int type, int pageSize) {
        mTask.get(type, 0, pageSize, new OnResultListener<List<Courselist>, NetworkError>() {
            @Override
            public void onSuccess(List<Courselist> courselists) {
                // Incremented before the view check, so a refresh that completes while no view is
                // attached still invalidates pending pages.
                mRefreshGeneration++;
                if (mView != null) {
                    mView.refreshSucceed(courselists);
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
    public void loadMore(int type, int index, int pageSize) {
        final int generation = mRefreshGeneration;
        mTask.get(type, index, pageSize, new OnResultListener<List<Courselist>, NetworkError>() {
            @Override
            public void onSuccess(List<Courselist> courselists) {
                // Example: loadMore captures generation 2 and sends page 3, then a refresh
                // succeeds and makes it 3. The page result arrives with 2 != 3 and is dropped, so
                // it is not appended to the new list.
                if (mView != null && generation == mRefreshGeneration) {
                    mView.loadMoreSucceed(courselists);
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

}
