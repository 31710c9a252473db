/*
 * Contract between the followed-questions list and its presenter: the view asks for paged refresh,
 * load-more and unfollow by question id, and the presenter reports each outcome back or tells the
 * view to route to login.
 */
package com.valtelin.birdcampus.ui.question.followquestion;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.Question;

import java.util.List;

public interface FollowQuestionContract {
    interface View extends BaseView<Presenter> {
        void navigationToLogin();

        void refreshSucceed(List<Question> questions);

        void refreshFailure(String msg);

        void loadMoreSucceed(List<Question> questions);

        void loadMoreFailure(String msg);

        void unFollowSucceed(String qid);

        void unFollowFailure(String qid, String msg);

    }

    interface Presenter extends BasePresenter {
        void attach(View view);

        void refresh(int size);

        void loadMore(int index, int size);

        void unFollow(String qid);
    }
}
