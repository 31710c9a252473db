/*
 * Pairs the publisher screen's view and presenter: after getPublisher, the view gets either the
 * list through showPublisher or an error message through getPublisherFailure.
 */
package com.valtelin.birdcampus.ui.classify.publisher;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Publisher;

import java.util.List;

public interface PublisherContract {

    interface View extends BaseView<Presenter> {

        void showPublisher(List<Publisher> data);

        void getPublisherFailure(String message);
    }

    interface Presenter extends BasePresenter {

        void getPublisher();

    }
}
