/*
 * Defines the two sides of the completed-orders screen. The presenter takes paging requests plus
 * attach and detach calls. The view receives success, failure or login-required results for both
 * refreshes and load-more pages.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.order.complete;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.course.Order;

import java.util.List;

public interface OrderCompleteContract {
    interface Presenter extends BasePresenter {
        void refresh(int pageSize);

        void loadMore(int index, int pageSize);

        void attach(View view);

        void detach();
    }

    interface View extends BaseView<OrderCompleteContract.Presenter> {
        void navigationToLogin();

        void refreshSucceed(List<Order> orders);

        void refreshFailure(String errorMsg);

        void loadMoreSucceed(List<Order> orders);

        void loadMoreFailure(String errorMsg);
    }
}
