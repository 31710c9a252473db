/*
 * Fetches one page of the current user's coupons through the course payment API, leaving request
 * execution and result delivery to the inherited task helper.
 */
package com.valtelin.birdcampus.network.task.user.imp;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.curriculum.course.Coupon;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CoursePayApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.user.GetCouponsTask;

import java.util.List;

public class GetCouponsTaskImp extends SingleTaskExecute<CoursePayApi,List<Coupon>> implements GetCouponsTask {

    public GetCouponsTaskImp() {
        super(CoursePayApi.class);
    }

    @Override
    public void get(int page, int size, OnResultListener<List<Coupon>, NetworkError> listener) {
        // The user id is read from the store on every call, so the request follows whichever user
        // is stored at that moment.
        String userId = UserInfoStoreUtils.getUserId();
        task(getService().getCoupons(userId,page,size),listener);
    }
}
