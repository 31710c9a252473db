package com.valtelin.birdcampus.ui.curriculum.courselist.collection;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;

import java.util.List;

@Deprecated
public interface CourselistCollectionContract {

    /**
     * Callbacks the presenter drives. navigationToLogin serves both cases: no user id is stored,
     * or the server answered 403.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 加载时调用未登录
         */
        void navigationToLogin();

        /**
         * 查看成功
         *
         * @param list
         */
        void refreshSucceed(List<Courselist> list);

        /**
         * 查看错误
         *
         * @param message
         */
        void refreshFailure(String message);

        /**
         * 加载更多成功
         *
         * @param list
         */
        void loadMoreSucceed(List<Courselist> list);

        /**
         * 加载更多错误的回调
         *
         * @param message
         */
        void loaMoreFailure(String message);

        /**
         * 取消收藏成功
         */
        void cancelSucceed(String courselistId);

        /**
         * 取消收藏失败
         *
         * @param message
         */
        void cancelFailure(String message);
    }


    /**
     * refresh always asks for index 0. For loadMore the fragment passes a count of pages already
     * loaded, not an item offset.
     */
    interface Presenter extends BasePresenter {

        /**
         * 查看
         *
         * @param pageSize 每页大小
         */
        void refresh(int pageSize);

        /**
         * 加载更多
         *
         * @param startIndex 起始索引
         * @param pageSize   每页大小
         */
        void loadMore(int startIndex, int pageSize);

        /**
         * 取消收藏
         *
         * @param courselistId 课单id
         */
        void cancelCollect(String courselistId);
    }
}
