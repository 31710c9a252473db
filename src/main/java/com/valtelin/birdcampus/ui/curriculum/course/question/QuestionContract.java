/*
 * Defines the contract for a course's question list: the view receives refresh and load-more
 * results or error messages, and the presenter takes paging values and can be re-attached to a new
 * view.
 */
package com.valtelin.birdcampus.ui.curriculum.course.question;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.Question;

import java.util.List;

interface QuestionContract {

    interface View extends BaseView<Presenter> {

        void refreshSucceed(List<Question>list);

        void refreshFailure(String msg);

        void loadMoreQuestionSucceed(List<Question>list);

        void loadMoreQuestionFailure(String msg);

    }

    interface Presenter extends BasePresenter {

        void attach(View view);

        /**
         * Refresh takes no offset because the presenter always asks for the first page.
         */
        void refresh(String courseId, int pageSize);

        void loadMoreQuestion(String courseId, int offset, int pageSize);

    }

}
