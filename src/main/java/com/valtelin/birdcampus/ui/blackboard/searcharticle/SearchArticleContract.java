/*
 * Defines how the result view and its presenter talk: the presenter fetches a first page or a
 * later page of articles for a keyword. It reports each outcome through one of the view's four
 * callbacks.
 */
package com.valtelin.birdcampus.ui.blackboard.searcharticle;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.blackboard.Article;

import java.util.List;

public interface SearchArticleContract {

    interface View extends BaseView<SearchArticleContract.Presenter> {

        void searchSucceed(List<Article> articles);

        void searchFailure(String error);

        void loadMoreSucceed(List<Article> articles);

        void loadMoreFailure(String error);
    }

    interface Presenter extends BasePresenter {

        void attach(View view);

        void cancelTask();

        /**
         * search always asks for page 0; loadMore takes the page index that the view keeps.
         */
        void search(int size, String keyWord);

        void loadMore(int index, int size, String keyWord);
    }
}
