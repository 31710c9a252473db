/*
 * Defines the two halves of the message-list screen: the presenter takes refresh, load-more and
 * mark-read requests, and the view receives each result as a success or failure callback, plus a
 * request to show login.
 */
package com.valtelin.birdcampus.ui.user.msg.message;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Message;

import java.util.List;

public interface MessageContract {

    interface View extends BaseView<Presenter> {

        void refreshSucceed(List<Message> messages);

        void refreshFailure(String error);

        void loadMoreSucceed(List<Message> messages);

        void loadMoreFailure(String error);

        void markReadSucceed(int position, Message message);

        void markReadFailure(String error);

        void navigationToLogin();
    }

    interface Presenter extends BasePresenter {

        void refresh(int pageSize);

        void loadMore(int pageIndex, int pageSize);

        void markRead(int position, Message message);

    }
}
