/*
 * Declares a paged request for the current user's coupons, which delivers either a list of Coupon
 * objects or a NetworkError to the listener.
 */
package com.valtelin.birdcampus.network.task.user;

import com.valtelin.birdcampus.model.entity.curriculum.course.Coupon;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

/**
 * Description: 获取当前用户下优惠券
 */
public interface GetCouponsTask extends BaseTask {

    void get(int page, int pageSize, OnResultListener<List<Coupon>, NetworkError> listener);
}
