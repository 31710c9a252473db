/*
 * Defines the topic screen's two sides: the presenter's get loads a topic's items by guid, and the
 * view receives them through getSucceed or an error message through getFailure.
 */
package com.valtelin.birdcampus.ui.homepage.topic;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.homepage.HomepageTopic;

import java.util.List;

public interface TopicContract {
    interface View extends BaseView<Presenter> {

        void getSucceed(List<HomepageTopic> list);

        void getFailure(String message);
    }

    interface Presenter extends BasePresenter {

        void get(String guid);
    }
}
