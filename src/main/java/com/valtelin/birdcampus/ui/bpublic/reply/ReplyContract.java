package com.valtelin.birdcampus.ui.bpublic.reply;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Comment;

import java.util.List;

/**
 * 回复的约定，它约定了接口与参数使用的统一性
 */
public interface ReplyContract {

    /**
     * Requests report back in success/failure pairs (submit, refresh, load more, delete).
     * navigationToLogin covers requests that need a signed-in user.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 请求需要登录，跳转登录
         */
        void navigationToLogin();

        /**
         * 评论提交成功返回评论
         *
         * @param comment comment实体类
         */
        void submitSucceed(Comment comment);

        /**
         * 刷新数据成功
         *
         * @param datas 评论列表
         */
        void refreshSucceed(List<Comment> datas);

        /**
         * 刷新评论失败信息
         *
         * @param message 错误信息
         */
        void refreshFailure(String message);

        /**
         * 上拉加载成功
         *
         * @param datas 加载的数据列表
         */
        void loadMoreSucceed(List<Comment> datas);

        /**
         * 上拉加载的错误信息
         *
         * @param message 错误信息
         */
        void loadMoreFailure(String message);

        /**
         * 删除评论成功的信息
         *
         * @param commentId guid
         */
        void deleteCommentSucceed(String commentId);

        /**
         * 提交评论失败的信息
         *
         * @param message 错误信息
         */
        void submitFailure(String message);

        /**
         * 删除评论的错误信息
         *
         * @param message 错误信息
         */
        void deleteFailure(String message);
    }

    interface Presenter extends BasePresenter {

        /**
         * Takes the Comment.Submit request form rather than a full Comment; the created Comment
         * comes back through submitSucceed.
         */
        void submitComment(Comment.Submit comment);

        /**
         * aid is the id ReplyActivity receives together with the reply type, that is, the item
         * whose replies are listed.
         */
        void refresh(String aid, int count);

        void loadMore(String aid, int count, int index);

        void deleteComment(Comment.Delete comment);
    }


}
