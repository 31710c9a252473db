/*
 * Defines the view and presenter roles for a user's paged topic list, plus a page size that both
 * presenters request and the view uses to detect the last page.
 */
package com.valtelin.birdcampus.ui.user.topic;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;

import java.util.List;

interface TopicContract {

    int PAGE_SIZE = 30;

    interface View extends BaseView<Presenter> {

        void refreshSucceed(List<Topic> datas);

        void refreshFailure(String failure);

        void loadMoreSucceed(List<Topic> datas);

        void loadMoreFailure(String failure);

    }

    interface Presenter extends BasePresenter {

        void refresh(String userId);

        void loadMore(String userId, int index);

    }

}
