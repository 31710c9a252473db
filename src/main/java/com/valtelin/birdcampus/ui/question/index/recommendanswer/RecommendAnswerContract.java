/*
 * Declares the MVP pair for the recommended-answers list. The Presenter, once attached to a View,
 * runs a first-page refresh or a paged load-more. The View then receives either the list on
 * success or an error code and message on failure, with separate callbacks for refresh and for
 * load-more.
 */
package com.valtelin.birdcampus.ui.question.index.recommendanswer;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;

import java.util.List;

public interface RecommendAnswerContract {

    interface View extends BaseView<Presenter>{

        /**
         * 刷新
         * @param list
         */
        void refreshSucceed(List<AnswerItem> list);

        /**
         * 刷新失败
         * @param errorMsg
         */
        void refreshFailure(int code, String errorMsg);

        /**
         * 加载更多
         * @param list
         */
        void loadMoreSucceed(List<AnswerItem> list);

        /**
         * 加载更多失败
         * @param errorMsg
         */
        void loadMoreFailure(int code, String errorMsg);
    }

    interface Presenter extends BasePresenter{

        /**
         * The implementation stores the view and calls setPresenter on it; the fragment calls this
         * every time its view is created.
         */
        void attach(View view);

        /**
         * 刷新
         * @param size
         */
        void refresh(int size);

        /**
         * 加载更多
         * @param index
         * @param size
         */
        void loadMore(int index, int size);
    }
}
