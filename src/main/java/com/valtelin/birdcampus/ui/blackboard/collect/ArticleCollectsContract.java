/*
 * Declares the calls between the collected-articles screen and its presenter. The presenter
 * fetches the first page, fetches later pages and removes a collection, then answers through the
 * View callbacks and sends the screen to login when the user must sign in.
 */
package com.valtelin.birdcampus.ui.blackboard.collect;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.blackboard.Article;

import java.util.List;

/**
 * This specifies the contract between the view and the Presenter.
 */
public interface ArticleCollectsContract {

    interface View extends BaseView<Presenter> {

        void navigationToLogin();

        void refreshSucceed(List<Article> articles);

        void refreshFailure(String message);

        void loadMoreSucceed(List<Article> articles);

        void loadMoreFailure(String message);

        void unCollectSucceed(String articleId);

        void unCollectFailure(String message);
    }

    interface Presenter extends BasePresenter {

        /**
         * refresh requests page index 0; loadMore requests the page index the caller passes in.
         */
        void refresh(int pageSize);

        void loadMore(int index, int pageSize);

        void unCollect(String articleId);
    }
}
