/*
 * Fetches completed orders for the logged-in user through GetCompleteOrderTask and reports the
 * results to the attached view. refresh always asks from index 0, and loadMore from the caller's
 * index, both using the caller's page size. An empty stored user id, or a refresh answered with
 * status 403, sends the view to login. Results that arrive after detach are dropped, because the
 * view has been set to null.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.order.complete;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.order.GetCompleteOrderTask;
import com.valtelin.birdcampus.network.task.curriculum.order.GetCompleteOrderTaskImp;

import java.util.List;

public class OrderCompletePresenter implements OrderCompleteContract.Presenter {
    private OrderCompleteContract.View mView;
    private GetCompleteOrderTask mTask;
    /**
     * Counts successful refreshes. loadMore records the count when it starts and discards its page
     * if a refresh finished in the meantime. For example, a load-more started at 3 is ignored once
     * a refresh raises the count to 4, so an old page is never appended to fresh first-page rows.
     */
    private int mRefreshGeneration = 0;

    public OrderCompletePresenter(final OrderCompleteContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mTask = new GetCompleteOrderTaskImp();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending task and drops the view; attach must run before this presenter can
        // report results again.
        mTask.cancel();
        mView = null;
    }

    @Override
    public void refresh(int pageSize) {
        String studentId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(studentId)) {
            mView.navigationToLogin();
            return;
        }
        mTask.get(studentId, 0, pageSize, new OnResultListener<List<Order>, NetworkError>() {
            @Override
            public void onSuccess(List<Order> courseOrders) {
                // Incremented before the result is delivered, so any load-more already in flight
                // sees the change.
                mRefreshGeneration++;
                if (mView != null) {
                    mView.refreshSucceed(courseOrders);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    if (error.getStatus() == 403) {
                        mView.navigationToLogin();
                    } else {
                        mView.refreshFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void loadMore(final int index, int pageSize) {
        final int generation = mRefreshGeneration;
        String studentId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(studentId)) {
            mView.navigationToLogin();
            return;
        }
        mTask.get(studentId, index, pageSize, new OnResultListener<List<Order>, NetworkError>() {
            @Override
            public void onSuccess(List<Order> courseOrders) {
                if (mView != null && generation == mRefreshGeneration) {
                    mView.loadMoreSucceed(courseOrders);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                // Failures are delivered without the generation check that successes go through.
                if (mView != null) {
                    mView.loadMoreFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void attach(OrderCompleteContract.View view) {
        this.mView = view;
    }

    @Override
    public void detach() {
        onDestroy();
    }
}
