/*
 * Fetches the catalog list for a course and forwards the list or the error message to whichever
 * view is currently attached. One GetCourseCatalogTask is reused for every request. onDestroy
 * drops the view and cancels the task, and attach lets a recreated view take over.
 */
package com.valtelin.birdcampus.ui.curriculum.course.catalog;

import com.valtelin.birdcampus.model.entity.curriculum.CourseCatalog;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.GetCourseCatalogTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.GetCourseCatalogTaskImp;

import java.util.List;

public class CatalogPresenter implements CatalogContract.Presenter {

    private CatalogContract.View mView;

    private GetCourseCatalogTask mTask;

    public CatalogPresenter(CatalogContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mTask = new GetCourseCatalogTaskImp();
    }

    @Override
    public void attach(CatalogContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }

    @Override
    public void getCatalog(String courseId) {
        // Cancels the previous request on this task before starting a new one, as happens on a
        // retry or a repeated visibility change.
        mTask.cancel();
        mTask.get(courseId, new OnResultListener<List<CourseCatalog>, NetworkError>() {
            @Override
            public void onSuccess(List<CourseCatalog> list) {
                // A null view means onDestroy has run, so the result is dropped.
                if (mView != null) {
                    mView.loadCatalogSucceed(list);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.loadCatalogFailure(error.getMessage());
                }
            }
        });
    }
}
