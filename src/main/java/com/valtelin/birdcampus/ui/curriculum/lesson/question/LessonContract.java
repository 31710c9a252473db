/*
 * Defines the contract between the lesson question list and its presenter: the presenter fetches
 * pages of questions, and the view gets each refresh or load-more result back as a list or an
 * error message.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.question;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.Question;

import java.util.List;

interface LessonContract {
    interface View extends BaseView<Presenter> {
        void refreshSucceed(List<Question> questionList);

        void refreshFailure(String message);

        void loadMoreQuestionSucceed(List<Question> questionList);

        void loadMoreQuestionFailure(String message);
    }

    interface Presenter extends BasePresenter {
        void attach(View mView);

        void refresh(String lessonGuid, int pageSize);

        void loadMoreQuestion(String lessonId, int index, int pageSize);
    }
}
