/*
 * Declares a task that fetches a user's incomplete orders as a List of Order, with start and nums
 * ints, and reports the result or a NetworkError to a listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.order;

import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetIncompleteOrderTask extends BaseTask {
    /**
     * Same signature as the completed-order task; only the service call behind it differs.
     */
    void get(String userid, int start, int nums, OnResultListener<List<Order>, NetworkError> listener);
}
