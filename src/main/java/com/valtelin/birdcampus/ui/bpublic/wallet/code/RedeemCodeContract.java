/*
 * Pairs the redeem-code dialog with its presenter: the presenter submits a code and reports back
 * through the view's success or failure callback, and attach lets a new view replace a released
 * one.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet.code;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;

public interface RedeemCodeContract {

    interface View extends BaseView<Presenter> {

        /**
         * 充值成功
         */
        void rechargeSucceed();

        /**
         * 充值失败
         */
        void rechargeFailure(String message);
    }

    interface Presenter extends BasePresenter {

        /**
         * 充值
         */
        void recharge(String code);

        void attach(View view);
    }
}
