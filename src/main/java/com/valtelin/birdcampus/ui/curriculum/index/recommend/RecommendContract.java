/*
 * Defines the protocol between the recommended-course list screen and its presenter: the view
 * receives refresh and load-more outcomes, and the presenter takes grade refreshes and
 * page-numbered load-more requests.
 */
package com.valtelin.birdcampus.ui.curriculum.index.recommend;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;

import java.util.List;

public interface RecommendContract {

    /**
     * Item count requested per page; RecommendFragment3 treats a shorter page as the last one.
     */
    int PAGE_SIZE = 30;

    interface View extends BaseView<Presenter> {

        void refreshSucceed(List<CourseItem> data);

        void refreshFailure(String msg);

        void loadMore(List<CourseItem> data);

        void loadMoreFailure(String msg);

    }

    interface Presenter extends BasePresenter {

        void attach(View view);

        void refresh(int grade);

        void loadMore(int page);
    }
}
