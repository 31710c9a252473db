/*
 * Fetches recommended courses page by page through GetRecommendCourseTask and forwards the
 * outcomes to the attached view, dropping them once onDestroy has cleared it. A refresh records
 * the grade that later load-more calls reuse. A generation counter discards load-more results that
 * were started before the latest successful refresh.
 */
package com.valtelin.birdcampus.ui.curriculum.index.recommend;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.GetRecommendCourseTask;
import com.valtelin.birdcampus.network.task.curriculum.GetRecommendCourseTaskImp;

import java.util.List;

public class RecommendPresenter implements RecommendContract.Presenter {

    private RecommendContract.View mView;
    private GetRecommendCourseTask mTask;
    /**
     * Last grade passed to refresh, which load-more requests send as well; -1 before any refresh.
     */
    private int grade = -1;
    /**
     * Incremented on each successful refresh; a failed refresh leaves it unchanged.
     */
    private int mRefreshGeneration = 0;

    public RecommendPresenter(RecommendContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mTask = new GetRecommendCourseTaskImp();
    }

    @Override
    public void attach(RecommendContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }

    @Override
    public void refresh(int grade) {
        this.grade = grade;
        // The shared task is cancelled before page 0 is requested with the new grade.
        mTask.cancel();
        mTask.get(0, RecommendContract.PAGE_SIZE, grade, new OnResultListener<List<CourseItem>, NetworkError>() {
            @Override
            public void onSuccess(List<CourseItem> data) {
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
    public void loadMore(int page) {
        // Captures the current generation. If a refresh succeeds before this page returns, e.g. 2
        // captured but the counter is now 3, the page is dropped. Failures are still forwarded.
        final int generation = mRefreshGeneration;
        mTask.get(page, RecommendContract.PAGE_SIZE, grade, new OnResultListener<List<CourseItem>, NetworkError>() {
            @Override
            public void onSuccess(List<CourseItem> data) {
                if (mView != null && generation == mRefreshGeneration)
                    mView.loadMore(data);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null)
                    mView.loadMoreFailure(error.getMessage());
            }
        });
    }
}
