/*
 * Fetches a user's incomplete orders by building a CoursePayApi getIncompleteOrder call and
 * passing it, with the listener, to the task() method inherited from SingleTaskExecute; the
 * listener receives a List of Order or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.curriculum.order;

import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CoursePayApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

import java.util.List;

public class GetIncompleteOrderTaskImp extends SingleTaskExecute<CoursePayApi,List<Order>> implements GetIncompleteOrderTask {
    public GetIncompleteOrderTaskImp() {
        // Uses the same CoursePayApi service type as the completed-order and delete-order tasks.
        super(CoursePayApi.class);
    }

    @Override
    public void get(String userid, int start, int nums, OnResultListener<List<Order>, NetworkError> listener) {
        // Mirrors the completed-order task exactly, differing only in calling getIncompleteOrder.
        task(getService().getIncompleteOrder(userid,start, nums),listener);
    }
}
