package com.valtelin.birdcampus.ui.curriculum.index.courselists;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;

import java.util.List;

/**
 * Deprecated. The MVP contract for the paged course-list index. Refresh results and load-more
 * results reach the view through separate callbacks.
 */
@Deprecated
interface CourselistsContract {

    /**
     * attach and detach let one presenter outlive several views. Results that arrive while
     * detached are dropped. refresh always asks for page 0.
     */
    interface Presenter extends BasePresenter {
        /**
         * 添加View
         *
         * @param view View
         */
        void attach(View view);

        /**
         * 移除View
         */
        void detach();


        /**
         * 刷新
         *
         * @param type     获取课单的类型
         * @param pageSize 分页大小
         */
        void refresh(int type, int pageSize);

        /**
         * 加载更多
         *
         * @param type     获取课单的类型，刷新和加载更多都应该一致
         * @param index    请求的页码
         * @param pageSize 分页大小
         */
        void loadMore(int type, int index, int pageSize);

    }

    /**
     * refreshSucceed replaces the list and loadMoreSucceed appends to it. A null or empty
     * load-more page means there are no more pages.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 刷新成功
         *
         * @param courselists 课单列表
         */
        void refreshSucceed(List<Courselist> courselists);

        /**
         * 刷新数据失败
         *
         * @param error 错误信息
         */
        void refreshFailure(String error);

        /**
         * 加载更多成功
         *
         * @param courselists 课单列表
         */
        void loadMoreSucceed(List<Courselist> courselists);

        /**
         * 加载更多失败
         *
         * @param error 错误信息
         */
        void loadMoreFailure(String error);


    }
}
