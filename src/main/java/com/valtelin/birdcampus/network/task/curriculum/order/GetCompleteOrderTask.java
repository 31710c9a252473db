/*
 * Declares a task that fetches a user's completed orders as a List of Order, with start and nums
 * ints, and reports the result or a NetworkError to a listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.order;

import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetCompleteOrderTask extends BaseTask {
    /**
     * start and nums are forwarded untouched, so range checks rest with the service.
     */
    void get(String userid, int start, int nums, OnResultListener<List<Order>, NetworkError> listener);
}
