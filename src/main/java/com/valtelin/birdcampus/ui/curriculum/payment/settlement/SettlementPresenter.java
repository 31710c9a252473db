/*
 * Handles the settlement screen's payment requests. Each payment first checks for a stored user
 * id, turns the optional coupon into its id, and passes both to a network task whose result goes
 * to the view. The three payment tasks are created on first use and then reused, while the wallet
 * task exists from construction. onDestroy clears the view reference and cancels the tasks, and
 * every result callback checks for a null view, so results that arrive after that are dropped.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.settlement;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.curriculum.course.Coupon;
import com.valtelin.birdcampus.model.entity.wallet.Wallet;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.PayAlipayTask;
import com.valtelin.birdcampus.network.task.curriculum.PayWalletTask;
import com.valtelin.birdcampus.network.task.curriculum.PayWalletTaskImp;
import com.valtelin.birdcampus.network.task.curriculum.PayWechatTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.PayAlipayTaskImp;
import com.valtelin.birdcampus.network.task.curriculum.imp.PayWechatTakImp;
import com.valtelin.birdcampus.network.task.wallet.GetWalletTask;
import com.valtelin.birdcampus.network.task.wallet.GetWalletTaskImp;

import java.util.Map;

public class SettlementPresenter implements SettlementContract.Presenter {
    /**
     * Set to null by onDestroy; every network callback tests it before use.
     */
    private SettlementContract.View mView;
    private PayAlipayTask mAlipayTask;
    private PayWechatTask mPayWechatTask;
    private PayWalletTask mPayWalletTask;
    private GetWalletTask mGetWalletTask;

    public SettlementPresenter(SettlementContract.View view) {
        mView = view;
        // Registers itself with the view, so creating the presenter is enough to connect the pair.
        mView.setPresenter(this);
        // Created here, unlike the payment tasks, which is why onDestroy cancels it without a null
        // check.
        mGetWalletTask = new GetWalletTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
        // A payment task is still null if its payment method was never called, hence the checks.
        if (mAlipayTask != null)
            mAlipayTask.cancel();
        if (mPayWechatTask != null)
            mPayWechatTask.cancel();
        if (mPayWalletTask != null)
            mPayWalletTask.cancel();
        mGetWalletTask.cancel();
    }

    /**
     * 支付宝支付课程
     *
     * @param orderNo1
     * @param couponTotal
     * @param coupon
     */
    @Override
    public void aliPay(String orderNo1, String couponTotal, Coupon coupon) {
        // An empty or null stored id means nobody is logged in. The view is sent to login and no
        // request is made.
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }

        // With no coupon, the coupon id stays null and is passed to the task as null.
        String couponId = null;
        if (coupon != null) {
            couponId = coupon.getGuid();
        }
        // Created once and reused for later Alipay payments, so onDestroy cancels this same
        // instance.
        if (mAlipayTask == null) {
            mAlipayTask = new PayAlipayTaskImp();
        }
        // All three payment tasks take order number, amount, user id and coupon id in that order.
        // On success, the string result goes to aliPaySucceed unchanged.
        mAlipayTask.pay(orderNo1, couponTotal, userId, couponId, new OnResultListener<String, NetworkError>() {
            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.aliPaySucceed(s);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.payFailure(networkError.getMessage());
                }
            }
        });
    }

    /**
     * 微信支付课程
     *
     * @param orderNo1
     * @param couponTotal
     * @param coupon
     */
    @Override
    public void wechatPay(String orderNo1, String couponTotal, Coupon coupon) {
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }
        String couponId = null;
        if (coupon != null) {
            couponId = coupon.getGuid();
        }
        if (mPayWechatTask == null) {
            mPayWechatTask = new PayWechatTakImp();
        }
        // Same flow as aliPay, except the success result is a map that goes to wechatPaySucceed.
        mPayWechatTask.pay(orderNo1, couponTotal, userId, couponId, new OnResultListener<Map<String, String>, NetworkError>() {
            @Override
            public void onSuccess(Map<String, String> result) {
                if (mView != null) {
                    mView.wechatPaySucceed(result);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.payFailure(networkError.getMessage());
                }
            }
        });
    }

    /**
     * 获取钱包余额
     */
    @Override
    public void getWallet() {
        // No login check is made here. The wallet or the error's message is passed to the matching
        // view callback.
        mGetWalletTask.get(new OnResultListener<Wallet, NetworkError>() {
            @Override
            public void onSuccess(Wallet wallet) {
                if (mView != null) {
                    mView.getWalletSucceed(wallet);
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.getWalletFailure(networkError.getMessage());
                }
            }
        });
    }

    /**
     * 钱包支付
     *
     * @param couponTotal
     * @param coupon
     */
    @Override
    public void walletPay(String orderNo1, String couponTotal, Coupon coupon) {

        String userId = UserInfoStoreUtils.getUserId();

        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }
        String couponId = null;
        if (coupon != null) {
            couponId = coupon.getGuid();
        }
        if (mPayWalletTask == null) {
            mPayWalletTask = new PayWalletTaskImp();
        }
        // The success value is ignored; walletPaySucceed only signals that the payment completed.
        mPayWalletTask.pay(orderNo1, couponTotal, userId, couponId, new OnResultListener<Object, NetworkError>() {
            @Override
            public void onSuccess(Object o) {
                if (mView != null) {
                    mView.walletPaySucceed();
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                // All three payment methods report failures through the same payFailure, passing
                // the error's message.
                if (mView != null) {
                    mView.payFailure(networkError.getMessage());
                }
            }
        });
    }
}
