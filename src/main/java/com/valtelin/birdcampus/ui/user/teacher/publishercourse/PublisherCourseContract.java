/*
 * Pairs a course-list view with a presenter. The presenter loads pages of a user's published
 * courses and reports each refresh or load-more outcome through the view's matching success or
 * failure callback.
 */
package com.valtelin.birdcampus.ui.user.teacher.publishercourse;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;

import java.util.List;

public interface PublisherCourseContract {

    interface View extends BaseView<Presenter>{
        void refreshSucceed(List<CourseItem> result);
        void refreshFailure(String msg);

        void loadMoreSucceed(List<CourseItem> result);
        void loadMoreFailure(String msg);
    }

    interface Presenter extends BasePresenter{
        int PAGE_SIZE = 30;

        void attach(PublisherCourseContract.View view);
        void loadMore(int index, String userId);
        void refresh(String userId);
    }

}
