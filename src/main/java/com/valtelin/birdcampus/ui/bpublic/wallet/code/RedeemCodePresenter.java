/*
 * Submits a redeem code through a RechargeByCodeTask and forwards the result to the attached view.
 * The constructor registers itself with the view, attach swaps in a new view, and onDestroy
 * detaches it and cancels the task, so results arriving while detached are dropped.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet.code;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.wallet.RechargeByCodeTask;
import com.valtelin.birdcampus.network.task.wallet.RechargeByCodeTaskImp;

public class RedeemCodePresenter implements RedeemCodeContract.Presenter {

    private RedeemCodeContract.View mView;
    private RechargeByCodeTask mRechargeByCodeTask;

    public RedeemCodePresenter(RedeemCodeContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void attach(RedeemCodeContract.View view) {
        this.mView = view;
    }

    @Override
    public void recharge(String code) {
        // Created on the first recharge and reused for later ones.
        if (mRechargeByCodeTask == null) {
            mRechargeByCodeTask = new RechargeByCodeTaskImp();
        }
        mRechargeByCodeTask.recharge(code, new OnResultListener<Object, NetworkError>() {
            @Override
            public void onSuccess(Object o) {
                // mView is null after onDestroy, so a result landing after the fragment's view is
                // gone is ignored.
                if (mView != null) {
                    mView.rechargeSucceed();
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.rechargeFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mView = null;
        if (mRechargeByCodeTask != null) {
            mRechargeByCodeTask.cancel();
        }
    }
}
