/*
 * Starts an Alipay payment for a course order. It copies the user id, course GUID, order id and
 * coupon id into a PayDto and sends it through CoursePayApi.payAlipay, with the result arriving as
 * a String.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CoursePayApi;
import com.valtelin.birdcampus.network.dto.PayDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.PayAlipayTask;

public class PayAlipayTaskImp extends SingleTaskExecute<CoursePayApi, String> implements PayAlipayTask {

    public PayAlipayTaskImp() {
        super(CoursePayApi.class);
    }

    @Override
    public void pay(String courseGuid, String orderId, String userId, String couponId, OnResultListener<String, NetworkError> listener) {
        // PayWechatTakImp fills the same four PayDto fields. Only the endpoint and the result
        // type, a String here and a map there, differ.
        PayDto dto = new PayDto();
        dto.setUserid(userId);
        dto.setGuid(courseGuid);
        dto.setOrderid(orderId);
        dto.setCouponid(couponId);

        task(getService().payAlipay(dto), listener);
    }
}
