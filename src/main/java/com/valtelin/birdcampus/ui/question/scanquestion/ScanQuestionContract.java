/*
 * Defines both sides of the question-detail screen. The View receives outcome callbacks for
 * loading the question, paging through answers and following or unfollowing. The Presenter exposes
 * the requests that lead to those callbacks, and each request ends in a matching succeed or
 * failure callback. navigationToLogin is the extra outcome used when sign-in is required.
 */
package com.valtelin.birdcampus.ui.question.scanquestion;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.Answer;
import com.valtelin.birdcampus.model.entity.q.Question;

import java.util.List;

public interface ScanQuestionContract {

    interface View extends BaseView<Presenter> {

        /**
         * 关注操作成功
         */
        void followSucceed();

        /**
         * 问题关注失败
         * @param msg
         */
        void followFailure(String msg);

        /**
         * 问题取消关注成功
         */
        void unFollowSucceed();

        /**
         * 问题取消关注失败
         * @param msg
         */
        void unFollowFailure(String msg);

        /**
         * 获取问题失败
         * @param msg
         */
        void getQuestionFailure(String msg);

        /**
         * 获取问题成功
         * @param question
         */
        void getQuestionSucceed(Question question);

        /**
         * 跳转登入
         */
        void navigationToLogin();

        /**
         * Delivers the first page of answers, loaded together with the question; the view replaces
         * its list with it.
         */
        void refreshSucceed(List<Answer> list);

        void refreshFailure(String msg);

        /**
         * Delivers a later page of answers, which the view appends to its list.
         */
        void loadAnswersSucceed(List<Answer> list);

        void loadAnswersFailure(String msg);


    }

    interface Presenter extends BasePresenter {

        void followQuestion(String questionId);

        void unFollowQuestion(String questionId);

        /**
         * Loads only the question, without any answers.
         */
        @Deprecated
        void getQuestion(String questionId);

        /**
         * Loads the question together with the first pageSize answers.
         */
        void getQuestion(String questionId, int pageSize);

        /**
         * pageIndex is the next page to fetch, and the caller keeps track of it.
         */
        void loadMoreAnswer(String questionId, int pageIndex, int pageSize);
    }
}
