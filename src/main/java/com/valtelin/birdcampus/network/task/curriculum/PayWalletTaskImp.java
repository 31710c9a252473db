/*
 * Implements wallet payment on SingleTaskExecute with CoursePayApi as the service type: pay packs
 * its four ids into a PayDto and hands the resulting service call, with the listener, to task.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CoursePayApi;
import com.valtelin.birdcampus.network.dto.PayDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

/**
 * PayWalletTaskImp
 */
public class PayWalletTaskImp
        extends SingleTaskExecute<CoursePayApi, Object>
        implements PayWalletTask {

    public PayWalletTaskImp() {
        super(CoursePayApi.class);
    }

    @Override
    public void pay(String guid, String orderid, String userid, String couponid, OnResultListener<Object, NetworkError> listener) {
        // No argument is checked here; each value, null included, goes straight to its PayDto
        // setter.
        PayDto dto = new PayDto();
        dto.setGuid(guid);
        dto.setUserid(userid);
        dto.setOrderid(orderid);
        dto.setCouponid(couponid);

        task(getService().payWallet(dto), listener);
    }
}
