/*
 * Defines the view and presenter pair for showing one answer with its comments. Each Presenter
 * request about the answer or a comment is reported back to the View through a matching succeed or
 * failure callback. Failure callbacks carry a message string.
 */
package com.valtelin.birdcampus.ui.question.scananswer;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.entity.q.Answer;

import java.util.List;

public interface ScanAnswerContract {

    /**
     * Callbacks for the outcome of Presenter requests; navigationToLogin is the only one without a
     * paired Presenter request.
     */
    interface View extends BaseView<Presenter> {

        void navigationToLogin();
        //获取答案
        void getAnswerSucceed(Answer answer);

        void getAnswerFailure(String message);
        //获取评论
        void getCommentSucceed(List<Comment> comments);

        void getCommentFailure(String message);
        //评论答案
        void commentSucceed(Comment comment);

        void commentFailure(String message);
        //收藏答案
        void collectSucceed();

        void collectFailure(String message);
        //取消收藏
        void cancelCollectedSucceed();

        void cancelCollectedFailure(String message);
        //赞
        void priseSucceed();

        void priseFailure(String message);
        //取消赞
        void cancelPriseSucceed();

        void cancelPriseFailure(String message);
        //删除回答
        void deleteSucceed();

        void deleteFailure(String message);
        //删除评论
        void deleteCommentSucceed(Comment comment);

        void deleteCommentFailure(String message);

    }

    interface Presenter extends BasePresenter {

        void getAnswer(String answerId);

        /**
         * Overload that takes a page size along with the answer id; the fragment in this package
         * calls this form, passing its comment page size.
         */
        void getAnswer(String answerId ,int pageSize);
        //获取评论
        void getComments(String answerId,int page,int pageSize);
        //评论答案
        void comment(String answerId,String content);
        //删除评论
        void deleteComment(Comment comment);
        //收藏答案
        void collect(String answerId);
        //取消收藏
        void cancelCollect(String answerId);
        //赞
        void priseAnswer(String answerId);
        //取消赞
        void unPriseAnswer(String answerId);
        //删除回答
        void deleteAnswer(String answerId);

    }
}
