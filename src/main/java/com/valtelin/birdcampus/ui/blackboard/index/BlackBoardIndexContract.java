/*
 * Defines the contract for the blackboard index screen. The presenter offers init, a subject
 * reload, an article refresh and paged article loading. It reports each outcome back through a
 * matching success or failure callback on the view. The view receives its presenter through
 * setPresenter from BaseView.
 */
package com.valtelin.birdcampus.ui.blackboard.index;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.model.entity.blackboard.BSubject;

import java.util.List;

public interface BlackBoardIndexContract {
    interface View extends BaseView<Presenter> {
        /**
         * 初始化成功
         */
        void initSucceed();

        /**
         * 初始化失败
         */
        void initFailure(String msg);

        /**
         * 显示推荐的主题
         */
        void showRecommendSubject(List<BSubject> datas);

        /**
         * 加载推荐主题失败
         */
        void loadRecommendFailure(String msg);

        /**
         * 刷新文章成功
         */
        void refreshArticleSucceed(List<Article> datas);

        /**
         * 刷新文章失败
         */
        void refreshArticleFailure(String msg);

        /**
         * 加载更多的文章成功
         */
        void loadArticleSucceed(List<Article> datas);

        /**
         * 加载更多的文章失败
         */
        void loadArticleFailure(String msg);
    }

    /**
     * pageNum is passed through to the article request. refreshArticle takes no page number, so
     * the caller tracks which page comes next.
     */
    interface Presenter extends BasePresenter {
        /**
         * 初始化，加载推荐主题和文章
         */
        void init(int pageSize);

        /**
         * 加载推荐主题
         */
        void loadRecommendSubject();

        /**
         * 刷新文章
         */
        void refreshArticle(int pageSize);

        /**
         * 加载更多文章
         */
        void loadMoreArticle(int pageNum, int pageSize);
    }
}
