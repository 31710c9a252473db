/*
 * Defines the paged topic list's view/presenter contract. The presenter loads pages for a grade,
 * and the view gets the results through separate refresh and load-more callbacks, each with a
 * success and a failure variant.
 */
package com.valtelin.birdcampus.ui.curriculum.index.topics;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;

import java.util.List;

public interface TopicsContract {

    /**
     * Used both as the page size requested and as the end-of-list test: a page with fewer than 30
     * topics means there are no more.
     */
    int PAGE_SIZE = 30;

    interface View extends BaseView<Presenter> {

        public void refreshSucceed(List<Topic> topics);

        public void refreshFailure(String message);

        public void loadMoreSucceed(List<Topic> topics);

        public void loadMoreFailure(String message);

    }

    interface Presenter extends BasePresenter {

        void attach(View view);

        /**
         * 刷新
         *
         * @param gradeId
         */
        public void refresh(int gradeId);

        /**
         * 加载更多
         */
        public void loadMore(int index);

    }

}
