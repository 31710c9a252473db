/*
 * Pairs the answer list view with its presenter. The presenter fetches pages of answers for a user
 * id, and the view receives each refresh or load-more result as a list or an error message.
 */
package com.valtelin.birdcampus.ui.user.answer;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;

import java.util.List;

public interface UserAnswerContract {

    interface View extends BaseView<Presenter> {
        void refreshSucceed(List<AnswerItem> data);

        void refreshFailure(String errorMessage);

        void loadMoreSucceed(List<AnswerItem> data);

        void loadMoreFailure(String errorMessage);
    }

    interface Presenter extends BasePresenter {
        void attach(View view);
        void refresh(String userId);

        void loadMore(int index,String userId);
    }
}
