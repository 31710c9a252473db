/*
 * Defines the course-list screen's contract: the presenter requests a load, collect or uncollect
 * by course-list id. The presenter answers each request through the matching success, failure or
 * login method on the view.
 */
package com.valtelin.birdcampus.ui.curriculum.courselist.courselist;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;

@Deprecated
public interface CourselistContract {

    interface View extends BaseView<Presenter> {
        void getCourselistSucceed(Courselist courselist);

        void getCourselistFailure(String message);

        void collectSucceed();

        void collectFailure(String message);

        void unCollectFailure(String message);

        void unCollectSucceed();

        /**
         * Called when no user id is stored, or when collect or uncollect fails with certain
         * statuses.
         */
        void navigationToLogin();
    }

    interface Presenter extends BasePresenter {
        void getCourselist(String courselistId);

        void collect(String courselistId);

        void unCollect(String courselistId);

    }
}
