/*
 * Runs the two payment requests for the wallet top-up dialog: each method shows a progress message
 * on the view, creates its network task on first use and passes the task's result to the matching
 * view callback. onDestroy cancels whichever tasks were created, and attach swaps in a new view.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet.pay;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.wallet.PayAliTask;
import com.valtelin.birdcampus.network.task.wallet.PayAliTaskImp;
import com.valtelin.birdcampus.network.task.wallet.PayWechatTask;
import com.valtelin.birdcampus.network.task.wallet.PayWechatTaskImp;

import java.util.Map;

public class WalletPayPresenter implements WalletPayContract.Presenter {
    private WalletPayContract.View mView;
    private PayAliTask mPayAliTask;
    private PayWechatTask mPayWechatTask;

    /**
     * Registers itself with the view at once, so the view has a presenter as soon as this
     * constructor returns.
     */
    public WalletPayPresenter(WalletPayContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void attach(WalletPayContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }


    @Override
    public void payAli(float money, String ruleGuid) {
        mView.showProgressDialog("询问中...");
        // Created lazily and reused, so later calls share one task and onDestroy cancels only
        // tasks that exist.
        if (mPayAliTask == null) {
            mPayAliTask = new PayAliTaskImp();
        }
        mPayAliTask.pay(money, ruleGuid, new OnResultListener<String, NetworkError>() {
            @Override
            public void onSuccess(String orderString) {
                if (mView != null) {
                    // The server's order string goes to the view, which hands it to the Alipay
                    // SDK.
                    mView.payAliWechat(orderString);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    // The network error's details are dropped; the view only receives a fixed
                    // message.
                    mView.payFailure("支付宝支付请求失败！");
                }
            }
        });
    }

    @Override
    public void payWechat(float money, String ruleGuid) {
        mView.showProgressDialog("询问中...");
        if (mPayWechatTask == null) {
            mPayWechatTask = new PayWechatTaskImp();
        }
        mPayWechatTask.pay(money, ruleGuid, new OnResultListener<Map<String, String>, NetworkError>() {
            @Override
            public void onSuccess(Map<String, String> payInfo) {
                if (mView != null) {
                    // The map carries the fields the view copies into a WeChat PayReq.
                    mView.payWechatSucceed(payInfo);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.payFailure("微信支付请求失败！");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Either task may still be null if its payment method was never chosen, hence the separate
        // checks.
        if (mPayWechatTask != null) {
            mPayWechatTask.cancel();
        }
        if (mPayAliTask != null) {
            mPayAliTask.cancel();
        }
    }
}
