/*
 * Declares the view and presenter calls that the topic details screen and its presenter exchange,
 * together with the page size shared by both sides.
 */
package com.valtelin.birdcampus.ui.curriculum.topic.details;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.model.entity.curriculum.topic.TopicItem;

import java.util.List;

public interface TopicContract {

    /**
     * The activity compares each returned page against this size to decide whether more pages
     * remain.
     */
    int PAGE_SIZE = 30;

    interface View extends BaseView<Presenter> {

        void getDetailsSucceed(Topic topic);

        void getDetailsFailure(String msg);

        void loadMoreSucceed(List<TopicItem> items);

        void loadMoreFailure(String msg);

        void collectSucceed();

        void collectFailure(String msg);

        void cancelCollectSucceed();

        void cancelCollectFailure(String msg);

        void navigationToLogin();
    }

    interface Presenter extends BasePresenter {

        void getDetails(String topicId);

        /**
         * index is the zero-based page number supplied by the view, which advances it after each
         * success.
         */
        void loadMore(int index);

        /**
         * Neither favorite call carries a topic id, so the presenter must identify the topic
         * without it.
         */
        void collect();

        void cancelCollect();
    }
}
