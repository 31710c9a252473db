/*
 * Loads the signed-in user's Reward and submits withdrawal requests through network tasks,
 * forwarding each result to the RewardContract view. The constructor registers the presenter with
 * the view. onDestroy clears the view and cancels the tasks, so callbacks that arrive later are
 * dropped by their null checks.
 */
package com.valtelin.birdcampus.ui.bpublic.reward;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.user.Reward;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.reward.GetRewardTask;
import com.valtelin.birdcampus.network.task.user.reward.GetRewardTaskImp;
import com.valtelin.birdcampus.network.task.user.reward.RewardCashTask;
import com.valtelin.birdcampus.network.task.user.reward.RewardCashTaskImp;

public class RewardPresenter implements RewardContract.Presenter {

    private RewardContract.View mView;
    private GetRewardTask mGetRewardTask;
    private RewardCashTask mRewardCashTask;

    public RewardPresenter(RewardContract.View view) {
        this.mView = view;
        mView.setPresenter(this);
        mGetRewardTask = new GetRewardTaskImp();
    }

    @Override
    public void getReward() {
        // Without a stored login no request is sent, and the view is sent to login with
        // LOGIN_REWARD instead.
        if (!UserInfoStoreUtils.isLogin()) {
            mView.navigationToLogin(RewardContract.View.LOGIN_REWARD);
            return;
        }
        mGetRewardTask.get(new OnResultListener<Reward, NetworkError>() {
            @Override
            public void onSuccess(Reward result) {
                if (mView != null)
                    mView.getRewardSucceed(result);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    // A failure that needs a login is handled like the missing-login case above
                    // rather than shown as an error message.
                    if (error.needLogin())
                        mView.navigationToLogin(RewardContract.View.LOGIN_REWARD);
                    else
                        mView.getRewardFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void cash(double money) {
        // The withdrawal task is created only on first use, which is why onDestroy checks it for
        // null.
        if (mRewardCashTask == null) {
            mRewardCashTask = new RewardCashTaskImp();
        }
        mView.showProgressDialog("提现申请中...");
        if (!UserInfoStoreUtils.isLogin()) {
            mView.cashFailure("请登录");
            return;
        }
        // The withdrawal is sent with the stored user id, and both success and failure go back to
        // the view.
        mRewardCashTask.cash(UserInfoStoreUtils.getUserId(), money, new OnResultListener<Reward, NetworkError>() {
            @Override
            public void onSuccess(Reward result) {
                if (mView != null)
                    mView.cashSucceed(result);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null)
                    mView.cashFailure(error.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        mView = null;
        mGetRewardTask.cancel();
        if (mRewardCashTask != null)
            mRewardCashTask.cancel();
    }
}
