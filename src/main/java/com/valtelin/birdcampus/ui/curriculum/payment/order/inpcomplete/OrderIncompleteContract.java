/*
 * Defines the two halves of the incomplete-orders screen. The Presenter is what the fragment calls
 * to load, page, delete and resume payment. The View holds the callbacks the presenter answers
 * with: one success and one failure method per request, plus a shared login redirect.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.order.inpcomplete;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.birdcampus.model.entity.curriculum.course.PreviewCourseOrder;

import java.util.List;

public interface OrderIncompleteContract {

    interface View extends BaseView<OrderIncompleteContract.Presenter> {

        void navigationToLogin();

        void refreshSucceed(List<Order> orders);

        void refreshFailure(String message);

        void loadMoreSucceed(List<Order> orders);

        void loadMoreFailure(String message);

        void deleteSucceed(String orderId);

        void deleteFailure(String message);

        void continuePaySucceed(PreviewCourseOrder previewCourseOrder);

        void continuePayFailure(String message);
    }

    interface Presenter extends BasePresenter {

        void attach(OrderIncompleteContract.View view);

        void refresh(int pageSize);

        /**
         * index is the page number to fetch; refresh always fetches page 0.
         */
        void loadMore(int index,int pageSize);

        void delete(String orderId);

        void continuePay(String goodsId);

        /**
         * Cancels outstanding requests; attach must follow before the presenter serves a view
         * again.
         */
        void detach();
    }
}
