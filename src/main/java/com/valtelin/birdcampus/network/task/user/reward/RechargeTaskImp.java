/*
 * Sends a recharge request by converting the float amount to whole cents, packing it with the id
 * into a UserApi.Cash body and running UserApi.recharge through the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.user.reward;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.UserApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.math.BigDecimal;

public class RechargeTaskImp extends SingleTaskExecute<UserApi, Object> implements RechargeTask {

    public RechargeTaskImp() {
        super(UserApi.class);
    }

    @Override
    public void recharge(String id, float rmb, OnResultListener<Object, NetworkError> listener) {
        UserApi.Cash cash = new UserApi.Cash();
        // amount is sent in cents
        cash.setMoney(new BigDecimal(Float.toString(rmb)).multiply(new BigDecimal(100)).intValue());
        cash.setUserid(id);
        task(getService().recharge(cash), listener);
    }
}
