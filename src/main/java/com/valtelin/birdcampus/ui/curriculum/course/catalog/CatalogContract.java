/*
 * Pairs the course catalog view with its presenter: the view asks for a course's catalog and gets
 * back either the list or an error message.
 */
package com.valtelin.birdcampus.ui.curriculum.course.catalog;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.CourseCatalog;

import java.util.List;

public interface CatalogContract {

    interface View extends BaseView<Presenter> {

        void loadCatalogSucceed(List<CourseCatalog> list);

        void loadCatalogFailure(String msg);

    }

    interface Presenter extends BasePresenter {

        /**
         * Lets a new view register with a presenter that already exists.
         */
        void attach(CatalogContract.View view);

        void getCatalog(String courseId);

    }
}
