/*
 * Deletes an order by building a CoursePayApi deleteOrder call from the user id and order id and
 * passing it, with the listener, to the task() method inherited from SingleTaskExecute.
 */
package com.valtelin.birdcampus.network.task.curriculum.order;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CoursePayApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class DeleteOrderTaskImp extends SingleTaskExecute<CoursePayApi, Boolean> implements DeleteOrderTask {
    public DeleteOrderTaskImp() {
        // Order calls use CoursePayApi, the same service type as the two order list tasks.
        super(CoursePayApi.class);
    }

    @Override
    public void delete(String userid, String orderid, OnResultListener<Boolean, NetworkError> listener) {
        // userid comes before orderid here, matching the interface order.
        task(getService().deleteOrder(userid, orderid), listener);
    }
}
