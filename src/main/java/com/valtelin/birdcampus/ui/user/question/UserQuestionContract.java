/*
 * Pairs a view and a presenter for listing one user's questions: the presenter fetches pages by
 * user id, and the view gets each refresh or load-more result through its success and failure
 * callbacks.
 */
package com.valtelin.birdcampus.ui.user.question;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.Question;

import java.util.List;

public interface UserQuestionContract {

    interface View extends BaseView<Presenter> {

        void refreshSucceed(List<Question> questionList);

        void refreshFailure(String msg);

        void loadMoreSucceed(List<Question> questionList);

        void loadMoreFailure(String msg);
    }

    interface Presenter extends BasePresenter {

        void attach(View v);

        void refresh(String userId);

        void loadMore(int page, String userId);

    }

}
