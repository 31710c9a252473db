/*
 * Pairs the subject article screen with its presenter. The view asks for page 0 with refresh or
 * for a later page with loadMoreArticles, and receives the outcome through the matching succeed or
 * failure callback.
 */
package com.valtelin.birdcampus.ui.blackboard.subject;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.blackboard.Article;

import java.util.List;

public interface SubjectInfoContract {

    interface View extends BaseView<Presenter>{

        void refreshSucceed(List<Article> list);

        void refreshFailure(String message);

        void loadMoreArticlesSucceed(List<Article> list);

        void loadMoreArticleFailure(String message);
    }

    interface Presenter extends BasePresenter{

        void refresh(int id, int pageSize);

        /**
         * @param index 从0开始
         */
        void loadMoreArticles(int id, int index, int pageSize);
    }
}
