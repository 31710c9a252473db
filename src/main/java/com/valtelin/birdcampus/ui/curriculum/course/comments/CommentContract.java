package com.valtelin.birdcampus.ui.curriculum.course.comments;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Comment;

import java.util.List;

/**
 * Pairs the comment list screen with its presenter. Each Presenter request is answered by one View
 * callback, either Succeed or Failure, and failures carry a message ready to show.
 */
interface CommentContract {
    /**
     * The view receives its presenter through setPresenter, which the presenter calls on itself in
     * its constructor and in attach.
     */
    interface View extends BaseView<CommentContract.Presenter> {


        /**
         * 下拉刷新成功
         *
         * @param comments 评论集合
         */
        void refreshSucceed(List<Comment> comments);

        /**
         * 下拉刷新失败
         *
         * @param errorMessage 错误消息
         */
        void refreshFailure(String errorMessage);


        /**
         * 上拉加载更多
         *
         * @param comments 评论集合
         */
        void loadMoreSucceed(List<Comment> comments);

        /**
         * 上拉加载更多
         *
         * @param errorMessage 错误消息
         */
        void loadMoreFailure(String errorMessage);

        /**
         * 评论成功
         *
         * @param comment 评论对象
         */
        void commentSucceed(Comment comment);


        /**
         * 评论失败
         *
         * @param errorMessage 错误消息
         */
        void commentFailure(String errorMessage);



        /**
         * 删除评论成功
         *
         * @param comment 评论对象
         */
        void deleteCommentSucceed(Comment comment);

        /**
         * 删除评论失败
         *
         * @param errorMessage 错误消息
         */
        void deleteCommentFailure(String errorMessage);

        /**
         * 页面需要跳转到登录页面
         */
        void navigationToLogin();
    }

    /**
     * The presenter may outlive a view and be attached again, so it must report only to the latest
     * attached view.
     */
    interface Presenter extends BasePresenter {

        /**
         * 注册view
         *
         * @param view
         */
        void attach(CommentContract.View view);

        /**
         * 刷新
         *
         * @param guid     课程或课时的guid
         * @param pageSize 分页的个数
         */
        void refresh(String guid, int pageSize);

        /**
         * 加载更多
         *
         * @param guid     课程或课时的guid
         * @param index    用于加载的页数
         * @param pageSize 分页的个数
         */
        void loadMore(String guid, int index, int pageSize);


        /**
         * 评论
         *
         * @param guid    课程或课时的guid
         * @param content 评论的内容
         */
        void comment(String guid, String content);


        /**
         * 删除评论
         *
         * @param comment 删除的评论对象
         */
        void deleteComment(Comment comment);

    }
}
