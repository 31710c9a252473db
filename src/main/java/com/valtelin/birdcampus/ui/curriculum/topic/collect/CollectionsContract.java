/*
 * Defines the view and presenter roles for the collected-topics screen, pairing each presenter
 * request with success and failure callbacks on the view.
 */
package com.valtelin.birdcampus.ui.curriculum.topic.collect;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;

import java.util.List;

/**
 * 显示收藏的专题
 */

public interface CollectionsContract {

    /**
     * Items per request; a page shorter than this is taken as the last one.
     */
    int PAGE_SIZE = 30;

    interface View extends BaseView<Presenter> {

        void navigationToLogin();

        void refreshSucceed(List<Topic> topics);
        void refreshFailure(String msg);

        void loadMoreSucceed(List<Topic> topics);
        void loadMoreFailure(String msg);
    }

    interface Presenter extends BasePresenter {

        void refresh();
        void loadMore(int index);
    }
}
