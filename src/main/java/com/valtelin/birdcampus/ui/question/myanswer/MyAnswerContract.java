/*
 * Defines the two sides of the my-answers screen: the presenter loads answer pages through refresh
 * or loadMore, and the view receives the lists, error messages, or a request to show login.
 */
package com.valtelin.birdcampus.ui.question.myanswer;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;

import java.util.List;

public interface MyAnswerContract {
    interface View extends BaseView<Presenter> {
        void navigationToLogin();

        void refreshSucceed(List<AnswerItem> list);

        void refreshFailure(String errMessage);

        void loadMoreSucceed(List<AnswerItem> list);

        void loadMoreFailure(String errMessage);
    }

    interface Presenter extends BasePresenter {
        void refresh(int pageSize);

        void loadMore(int index, int pageSize);
    }
}
