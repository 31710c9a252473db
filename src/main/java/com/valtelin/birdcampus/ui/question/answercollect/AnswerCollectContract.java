/*
 * Defines how the collected-answers screen and its presenter talk. The view receives refresh,
 * load-more and cancel results plus a login redirect. The presenter fetches pages and cancels
 * collection of one item.
 */
package com.valtelin.birdcampus.ui.question.answercollect;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;

import java.util.List;

public interface AnswerCollectContract {

    interface View extends BaseView<Presenter> {

        void refreshSucceed(List<AnswerItem> items);

        void refreshFailure(String message);

        void loadMoreSucceed(List<AnswerItem> items);

        void loadMoreFailure(String message);

        void cancelSucceed(AnswerItem answerItem);

        void cancelFailure(String message);

        void navigationToLogin();
    }

    interface Presenter extends BasePresenter {

        void refresh(int pageSize);

        /**
         * The caller tracks the page index and supplies it on each call.
         */
        void loadMore(int pageIndex, int pageSize);

        void cancel(AnswerItem answerItem);
    }
}
