/*
 * Pairs the wallet top-up dialog with its presenter: the presenter asks the server for an Alipay
 * order string or WeChat payment parameters and reports back through the view's success or failure
 * callbacks.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet.pay;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;

import java.util.Map;

public interface WalletPayContract {

    interface View extends BaseView<Presenter> {

        /**
         * 微信成功结果
         */
        void payWechatSucceed(Map<String, String> payInfo);

        /**
         * 支付失败
         */
        void payFailure(String failure);

        /**
         * 进行支付宝支付
         */
        void payAliWechat(String orderString);
    }

    interface Presenter extends BasePresenter {
        void attach(View view);

        /**
         * 支付宝支付
         */
        void payAli(float money, String ruleGuid);

        /**
         * 微信支付
         */
        void payWechat(float money, String ruleGuid);


    }
}
