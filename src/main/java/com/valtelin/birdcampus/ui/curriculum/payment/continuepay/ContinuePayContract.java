/*
 * Pairs the payment presenter, which takes an order id for Alipay or WeChat, with the view
 * callbacks it reports to: login redirect, Alipay order string or error, and WeChat parameter map
 * or error.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.continuepay;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;

import java.util.Map;

@Deprecated
public class ContinuePayContract {

    interface Presenter extends BasePresenter {

        void alipay(String orderId);

        void wechatPay(String orderId);
    }

    interface View extends BaseView<Presenter> {

        void navigationToLogin();

        void alipaySucceed(String result);

        void alipayFailure(String message);

        void wechatPay(Map<String, String> result);

        void wechatPayFailure(String message);
    }
}
