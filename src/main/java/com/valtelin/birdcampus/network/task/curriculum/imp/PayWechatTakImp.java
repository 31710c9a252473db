/*
 * Starts a WeChat payment for a course order. It fills a PayDto with the course GUID, user id,
 * order id and coupon id and sends it through CoursePayApi.payWechat, with the result arriving as
 * a string-to-string map.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CoursePayApi;
import com.valtelin.birdcampus.network.dto.PayDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.PayWechatTask;

import java.util.Map;

public class PayWechatTakImp extends SingleTaskExecute<CoursePayApi, Map<String, String>> implements PayWechatTask {
    public PayWechatTakImp() {
        super(CoursePayApi.class);
    }

    @Override
    public void pay(String courseGuid, String orderId, String userId, String couponId, OnResultListener<Map<String, String>, NetworkError> listener) {
        PayDto dto = new PayDto();
        dto.setGuid(courseGuid);
        dto.setUserid(userId);
        dto.setOrderid(orderId);
        dto.setCouponid(couponId);
        task(getService().payWechat(dto), listener);
    }
}
