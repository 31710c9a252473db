/*
 * Backs RechargeContract with two tasks: GetRechargeRulesTask for init and RechargeTask for the
 * transfer. Both the constructor and attach register with the view through setPresenter. The
 * fragment can therefore create the presenter in onCreate and re-attach it once its views exist.
 * Results reach mView only while it is non-null, and onDestroy clears it.
 */
package com.valtelin.birdcampus.ui.bpublic.reward.recharge;

import com.valtelin.birdcampus.model.entity.wallet.RechargeRule;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.reward.RechargeTask;
import com.valtelin.birdcampus.network.task.user.reward.RechargeTaskImp;
import com.valtelin.birdcampus.network.task.wallet.GetRechargeRulesTask;
import com.valtelin.birdcampus.network.task.wallet.GetRechargeRulesTaskImp;

import java.util.List;

public class RechargePresenter implements RechargeContract.Presenter {

    private GetRechargeRulesTask mGetRechargeRulesTask;

    private RechargeTask mRechargeTask;

    private RechargeContract.View mView;

    public RechargePresenter(RechargeContract.View view) {
        mView = view;
        mView.setPresenter(this);

        mRechargeTask = new RechargeTaskImp();
        mGetRechargeRulesTask = new GetRechargeRulesTaskImp();
    }

    @Override
    public void attach(RechargeContract.View view) {
        // Replaces whatever view was held, including after onDestroy set it to null, so one
        // presenter can serve a recreated view.
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void init() {
        mGetRechargeRulesTask.get(new OnResultListener<List<RechargeRule>, NetworkError>() {
            @Override
            public void onSuccess(List<RechargeRule> data) {
                if (null != mView) {
                    mView.initSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (null != mView) {
                    mView.initFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void recharge(String userId, float total) {
        // mView is used here without a null check, so recharge must only be called while a view is
        // attached. The dialog shown here is hidden by the view's success and failure handlers.
        mView.showProgressDialog("转入中...");
        mRechargeTask.recharge(userId, total, new OnResultListener<Object, NetworkError>() {
            @Override
            public void onSuccess(Object data) {
                if (null != mView) {
                    mView.rechargeSucceed();
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (null != mView) {
                    mView.rechargeFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Results that arrive after this line are dropped by the null checks in the callbacks.
        mView = null;
        mRechargeTask.cancel();
    }
}
