/*
 * Declares the contract between the lesson comment list and its presenter. The presenter takes
 * refresh, paging and posting requests, and answers each one through a matching success or failure
 * call on the view.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.comments;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Comment;

import java.util.List;

@Deprecated
interface CommentContract {
    interface Presenter extends BasePresenter {
        void attach(CommentContract.View view);

        void refresh(String courseId, int pageSize);

        /**
         * index is a page number, not an item offset, and refresh always asks for page 0.
         */
        void loadMore(String courseId, int index, int pageSize);

        void comment(String courseId, String content);
    }

    interface View extends BaseView<CommentContract.Presenter> {
        void navigationTologin();

        void refreshSucceed(List<Comment> comments);

        void refreshFailure(String message);

        void loadMoreSucceed(List<Comment> comments);

        void loadMoreFailure(String message);

        void commentSucceed(Comment comment);

        void commentFailure(String message);
    }
}
