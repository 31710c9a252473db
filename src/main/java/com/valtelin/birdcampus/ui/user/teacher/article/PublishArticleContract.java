/*
 * Defines the two sides of a teacher's published-article list: the presenter fetches pages for a
 * user ID, and the view receives refresh and load-more results, each as either a list or a failure
 * message.
 */
package com.valtelin.birdcampus.ui.user.teacher.article;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.blackboard.Article;

import java.util.List;

/**
 * 老师发表的文章
 */

public interface PublishArticleContract {

    interface Presenter extends BasePresenter {

        int PAGE_SIZE = 30;

        void attach(PublishArticleContract.View view);

        void refresh(String userId);

        void loadMore(int index, String userId);

    }

    interface View extends BaseView<PublishArticleContract.Presenter> {

        void refreshSucceed(List<Article> articles);

        void refreshFailure(String message);

        void loadMoreSucceed(List<Article> articles);

        void loadMoreFailure(String message);

    }

}
