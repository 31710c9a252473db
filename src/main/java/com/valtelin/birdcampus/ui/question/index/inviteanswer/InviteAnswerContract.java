/*
 * Pairs a Presenter that takes refresh requests with a page size and load-more requests with a
 * page index and size, and a View that receives each outcome as either a list of questions or an
 * error message; attach lets an existing presenter be handed a new view.
 */
package com.valtelin.birdcampus.ui.question.index.inviteanswer;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.Question;

import java.util.List;

public interface InviteAnswerContract {

    interface View extends BaseView<Presenter> {

        void refreshSucceed(List<Question> list);

        void refreshFailure(String msg);

        void loadMoreSucceed(List<Question> list);

        void loadMoreFailure(String msg);
    }

    interface Presenter extends BasePresenter {

        void attach(View view);

        void refresh(int pageSize);

        void loadMore(int index, int pageSize);
    }

}
