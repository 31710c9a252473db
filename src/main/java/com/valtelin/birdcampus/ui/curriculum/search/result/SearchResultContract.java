/*
 * Defines the calls between the course search result screen and its presenter. The presenter runs
 * a first-page refresh, paged loadMore calls and cancellation for a keyword. The view receives
 * each page or an error message.
 */
package com.valtelin.birdcampus.ui.curriculum.search.result;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;

import java.util.List;

/**
 * 搜索课程结果
 */
public interface SearchResultContract {
    interface View extends BaseView<Presenter> {
        void refreshSucceed(List<CourseItem> data);

        void refreshFailure(String msg);

        void loadMoreSucceed(List<CourseItem> data);

        void loadMoreFailure(String msg);

    }

    interface Presenter extends BasePresenter {
        void cancelTask();

        void refresh(String keyword, int size);

        /**
         * SearchResultFragment passes 1 as the index after a refresh, because refresh itself asks
         * for index 0.
         */
        void loadMore(String keyword, int index, int size);
    }
}
