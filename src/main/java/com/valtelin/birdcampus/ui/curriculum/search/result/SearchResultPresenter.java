/*
 * Runs course searches for SearchResultFragment through one SearchCourseTask and passes each reply
 * to the view as a page or an error message. The constructor registers the presenter with the view
 * through setPresenter. After onDestroy the view reference is null, so callbacks that arrive later
 * are dropped.
 */
package com.valtelin.birdcampus.ui.curriculum.search.result;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.SearchCourseTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.SearchCourseTaskImp;

import java.util.List;

public class SearchResultPresenter implements SearchResultContract.Presenter {
    private SearchCourseTask mTask;
    private SearchResultContract.View mView;

    public SearchResultPresenter(SearchResultContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
        // One task serves every request of this presenter, so cancel stops whichever search it
        // last started.
        mTask = new SearchCourseTaskImp();
    }

    @Override
    public void onDestroy() {
        mTask.cancel();
        mView = null;
    }

    @Override
    public void cancelTask() {
        mTask.cancel();
    }

    @Override
    public void refresh(String keyword, int pageSize) {
        // A refresh always asks for index 0, whatever page the view had reached.
        mTask.search(keyword, 0, pageSize, new OnResultListener<List<CourseItem>, NetworkError>() {
            @Override
            public void onSuccess(List<CourseItem> data) {
                // mView may have been nulled by onDestroy before the reply arrives.
                if (mView != null) mView.refreshSucceed(data);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) mView.refreshFailure(error.getMessage());
            }
        });
    }

    @Override
    public void loadMore(String keyword, int index, int pageSize) {
        // The index comes from the caller. SearchResultFragment sends its running page counter.
        mTask.search(keyword, index, pageSize, new OnResultListener<List<CourseItem>, NetworkError>() {
            @Override
            public void onSuccess(List<CourseItem> data) {
                if (mView != null) mView.loadMoreSucceed(data);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) mView.loadMoreFailure(error.getMessage());
            }
        });
    }
}
