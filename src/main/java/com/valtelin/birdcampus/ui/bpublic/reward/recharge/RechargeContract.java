/*
 * Defines how the recharge dialog and its presenter talk: the presenter fetches recharge rules and
 * submits a transfer for a user and amount, and the view gets a success or failure call for each.
 * attach points an existing presenter at a view.
 */
package com.valtelin.birdcampus.ui.bpublic.reward.recharge;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.wallet.RechargeRule;

import java.util.List;

public interface RechargeContract {

    interface Presenter extends BasePresenter {

        void attach(View view);

        void init();

        void recharge(String userId, float total);
    }

    interface View extends BaseView<Presenter> {

        void initSucceed(List<RechargeRule> data);

        void initFailure(String message);

        void rechargeSucceed();

        void rechargeFailure(String message);
    }
}
