/*
 * Pairs the topic search view and presenter: the presenter loads one page of PAGE_SIZE topics for
 * a key and page index, and reports back through loadSucceed or loadFailure.
 */
package com.valtelin.birdcampus.ui.curriculum.search.topic;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;

import java.util.List;

public interface TopicSeachResultContract {
    int PAGE_SIZE = 30;

    interface View extends BaseView<Presenter> {
        void loadSucceed(List<Topic> topics);

        void loadFailure(String error);
    }

    interface Presenter extends BasePresenter {
        void load(String key, int index);

    }
}
