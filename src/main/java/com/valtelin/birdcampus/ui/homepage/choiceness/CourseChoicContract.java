/*
 * Pairs the paged course-list screen with a presenter. The presenter fetches the first page or a
 * later page and reports either success with the items or failure with a message through the
 * matching View callbacks.
 */
package com.valtelin.birdcampus.ui.homepage.choiceness;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;

import java.util.List;

/**
 * 首页精选课程
 */
public interface CourseChoicContract {
    interface View extends BaseView<Presenter> {
        void refreshSucceed(List<CourseItem> courseItems);

        void refreshFailure(String error);

        void loaMoreSucceed(List<CourseItem> courseItems);

        void loaMoreFailure(String error);
    }

    interface Presenter extends BasePresenter {
        void refresh(int pageSize);

        void loadMore(int index, int pageSize);
    }
}
