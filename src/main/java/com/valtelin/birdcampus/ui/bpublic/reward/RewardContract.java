/*
 * Links the reward screen's view to its presenter. The presenter loads the user's Reward and
 * submits withdrawals, then reports each outcome through a success or failure callback on the
 * view, or sends the view to login.
 */
package com.valtelin.birdcampus.ui.bpublic.reward;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.user.Reward;

public interface RewardContract {
    interface View extends BaseView<Presenter> {
        int LOGIN_REWARD = 234;

        void getRewardSucceed(Reward result);

        void getRewardFailure(String message);

        void navigationToLogin(int requestCode);

        void cashSucceed(Reward reward);

        void cashFailure(String message);
    }

    interface Presenter extends BasePresenter {
        void getReward();

        void cash(double money);
    }
}
