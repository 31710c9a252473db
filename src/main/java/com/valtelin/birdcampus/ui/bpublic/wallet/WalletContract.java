/*
 * Pairs the wallet screen's view callbacks with its presenter: init loads wallet and recharge
 * rules together and reports through initSucceed or initFailure, while getWalletInfo reloads only
 * the wallet.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.wallet.RechargeRule;
import com.valtelin.birdcampus.model.entity.wallet.Wallet;

import java.util.List;

public interface WalletContract {

    interface View extends BaseView<Presenter> {
        void navigationToLogin();

        void initSucceed(Wallet wallet, List<RechargeRule> rechargeRuleList);

        void initFailure(String error);

        void getWalletInfoSucceed(Wallet wallet);

        void getWalletInfoFailure(String error);
    }

    interface Presenter extends BasePresenter {
        void init();

        void getWalletInfo();
    }
}
