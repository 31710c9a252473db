/*
 * Fetches a user's completed orders by building a CoursePayApi getCompleteOrder call and passing
 * it, with the listener, to the task() method inherited from SingleTaskExecute; the listener
 * receives a List of Order or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.curriculum.order;

import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CoursePayApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetCompleteOrderTaskImp extends SingleTaskExecute<CoursePayApi, List<Order>> implements GetCompleteOrderTask {
    public GetCompleteOrderTaskImp() {
        // CoursePayApi here matches the service type parameter declared on the class.
        super(CoursePayApi.class);
    }

    @Override
    public void get(String userid, int start, int nums, OnResultListener<List<Order>, NetworkError> listener) {
        // start and nums are passed through unchanged, so a zero or negative value reaches the
        // service as given.
        task(getService().getCompleteOrder(userid,start, nums),listener);
    }
}
