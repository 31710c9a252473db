/*
 * Pairs the course detail view with its presenter: the view calls getCourse or join with a course
 * id, and the presenter answers through the matching succeed or failure callback.
 */
package com.valtelin.birdcampus.ui.curriculum.course;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.course.Course;
import com.valtelin.birdcampus.model.entity.curriculum.course.PreviewCourseOrder;

public interface CourseContract {

    interface View extends BaseView<Presenter> {

        void getCourseSucceed(Course course);

        void getCourseFailure(String msg);

        void joinSucceed(PreviewCourseOrder order);

        void joinFailure(String msg);

        /**
         * Called when joining needs a logged-in user and none is stored.
         */
        void navigationToLogin();
    }

    interface Presenter extends BasePresenter {
        void getCourse(String id);

        void join(String id);
    }
}
