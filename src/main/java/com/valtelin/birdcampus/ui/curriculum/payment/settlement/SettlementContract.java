/*
 * Defines both sides of the settlement screen. The presenter starts Alipay, WeChat or wallet
 * payments for an order and loads the wallet. The view gets each outcome through one success
 * callback per method, a shared payFailure, or a redirect to login.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.settlement;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.course.Coupon;
import com.valtelin.birdcampus.model.entity.wallet.Wallet;

import java.util.Map;

/**
 * 支付结算契约接口
 */

public interface SettlementContract {
    interface View extends BaseView<Presenter> {

        void navigationToLogin();

        /**
         * Gets the payment result as key-value pairs, where Alipay gets a single string.
         */
        void wechatPaySucceed(Map<String, String> payResult);

        void aliPaySucceed(String payInfo);

        void payFailure(String message);


        void walletPaySucceed();

        void getWalletSucceed(Wallet wallet);

        void getWalletFailure(String message);
    }

    interface Presenter extends BasePresenter {
        void aliPay(String orderNo, String couponTotal, Coupon coupon);

        void wechatPay(String orderNo, String totalFee, Coupon coupon);

        void walletPay(String orderNo, String couponTotal, Coupon coupon);

        void getWallet();
    }
}
