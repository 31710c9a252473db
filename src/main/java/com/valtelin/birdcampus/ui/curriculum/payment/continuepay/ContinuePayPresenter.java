/*
 * Handles ContinuePayActivity's payment requests. Each request first reads the stored user id and
 * sends the view to login when no id is stored.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.continuepay;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;

@Deprecated
public class ContinuePayPresenter implements ContinuePayContract.Presenter {

    private ContinuePayContract.View mView;

    /**
     * Registers itself with the view on construction, so the activity can create it without
     * keeping the returned reference.
     */
    public ContinuePayPresenter(ContinuePayContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        // Drops the view reference so the destroyed activity is no longer held.
        mView = null;
    }

    @Override
    public void alipay(String orderId) {
        String userId = UserInfoStoreUtils.getUserId();
        // TextUtils.isEmpty treats both null and "" as no logged-in user.
        if (TextUtils.isEmpty(userId)){
            mView.navigationToLogin();
        }
    }

    @Override
    public void wechatPay(String orderId) {
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)){
            mView.navigationToLogin();
        }
    }
}
