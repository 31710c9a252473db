/*
 * Defines how the invite-answer view and presenter talk: the view is handed refresh and load-more
 * results or error messages, and the presenter is attached to a view and asked for pages by index
 * and size.
 */
package com.valtelin.birdcampus.ui.question.inviteanswer;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.Question;

import java.util.List;

public interface InviteAnswerContract {
    interface View extends BaseView<Presenter>{
        void refreshSucceed(List<Question> questions);
        void refreshFailure(String errMsg);
        void loadMoreSucceed(List<Question> questions);
        void loadMoreFailure(String errMsg);
    }

    interface Presenter extends BasePresenter {
        void attach(InviteAnswerContract.View view);
        void refresh(int pageSize);
        void loadMore(int index, int pageSize);
    }
}
