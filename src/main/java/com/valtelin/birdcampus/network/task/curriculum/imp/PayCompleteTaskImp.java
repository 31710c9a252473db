/*
 * Reports a finished payment. It packs the order id, pay time and user id into a PayCompleteDto,
 * sends it through CoursePayApi.payComplete, and delivers a Boolean result to the listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CoursePayApi;
import com.valtelin.birdcampus.network.dto.PayCompleteDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.PayCompleteTask;

public class PayCompleteTaskImp extends SingleTaskExecute<CoursePayApi, Boolean> implements PayCompleteTask {


    public PayCompleteTaskImp() {
        super(CoursePayApi.class);
    }

    @Override
    public void commit(String orderId, String payTime, String userId, OnResultListener<Boolean, NetworkError> listener) {
        PayCompleteDto dto = new PayCompleteDto();
        dto.setOrderid(orderId);
        dto.setPaytime(payTime);
        dto.setUserid(userId);

        task(getService().payComplete(dto), listener);
    }
}
