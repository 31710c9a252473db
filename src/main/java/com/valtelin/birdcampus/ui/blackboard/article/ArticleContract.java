/*
 * Defines the two sides of the article screen: a passive view and a presenter that does the work.
 * The presenter takes actions keyed by article id: loading the article, paging its comments,
 * posting a comment, collecting, praising and deleting a comment. It reports each outcome back to
 * the view through a matching succeed or failure callback. navigationToLogin is a further path for
 * the presenter to send the user to sign in. ArticleFragment2 is the view, and it receives its
 * presenter through setPresenter.
 */
package com.valtelin.birdcampus.ui.blackboard.article;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.entity.blackboard.Article;

import java.util.List;

public interface ArticleContract {

    interface View extends BaseView<Presenter> {

        /**
         * ArticleFragment2 hides its progress dialog before it delegates to the base login
         * navigation.
         */
        void navigationToLogin();    //导航到登录界面

        //获取文章
        void getArticleSucceed(Article entity);

        /**
         * The message is shown in the error state, whose retry button repeats getArticle with the
         * same page size.
         */
        void getArticleFailure(String msg);

        //获取评论
        void getCommentsSucceed(List<Comment> entities);

        /**
         * The view only marks the load-more footer as failed, so the message is not shown.
         */
        void getCommentFailure(String msg);

        //评论
        void commentSucceed(Comment entity);

        void commentFailure(String msg);

        //文章收藏
        void collectSucceed();

        void collectFailure(String msg);

        //文章取消收藏
        void unCollectSucceed();

        void unCollectFailure(String msg);

        //文章点赞
        void priseSucceed();

        void priseFailure(String msg);

        //文章取消点赞
        void cancelPriseSucceed();

        void cancelPriseFailure(String msg);

        //删除评论
        void deleteCommentSucceed(String id);

        /**
         * This is the failure side of deleteComment, although its name does not follow the pattern
         * of the other pairs.
         */
        void deleteFailure(String msg);

    }

    /**
     * ArticleFragment2 calls onDestroy, which comes from BasePresenter, when its view is
     * destroyed.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取文章主内容
         *
         * @param articleid
         */
        void getArticle(String articleid);

        /**
         * 获取文章主内容
         *
         * @param articleid
         * @param pageSize  getComments 一页内容的大小
         */
        void getArticle(String articleid, int pageSize);

        /**
         * 获取评论
         *
         * @param articleid
         * @param index
         * @param pageSize
         */
        void getComments(String articleid, int index, int pageSize);

        /**
         * 评论
         *
         * @param articleid
         * @param content
         */
        void comment(String articleid, String content);

        //文章收藏
        void collect(String articleid);

        //文章取消收藏
        void unCollect(String articleid);

        //文章点赞
        void prise(String articleid);

        //文章取消点赞
        void unPrise(String articleid);

        //删除评论
        void deleteComment(Comment.Delete comment);
    }
}
