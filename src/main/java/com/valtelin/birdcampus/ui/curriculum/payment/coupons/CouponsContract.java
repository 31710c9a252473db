/*
 * Pairs a coupon presenter, which refreshes the first page or loads a given page, with a view that
 * receives the resulting coupons, errors, or a request to send the user to login.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.coupons;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.course.Coupon;

import java.util.List;

public interface CouponsContract {

    interface Presenter extends BasePresenter {
        void refresh(int pageSize);
        void loadMore(int pageIndex,int pageSize);
    }

    interface View extends BaseView<Presenter> {
        void navigationToLogin();
        void refreshSucceed(List<Coupon> coupons);
        void refreshFailure(String msg);
        void loadMoreSucceed(List<Coupon> coupons);
        void loadMoreFailure(String msg);
    }
}
