/*
 * Mediates between the incomplete-orders screen and three network tasks. Each entry point reads
 * the stored user id, issues a list, delete or join-course request, and turns the callback into a
 * call on the View. Every entry point sends the View to login when the user id is empty. Callbacks
 * then check that a View is still attached, since onDestroy and detach clear it after cancelling
 * all three tasks. A refresh counter shared by refresh and loadMore lets a page requested before a
 * newer refresh be dropped.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.order.inpcomplete;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.curriculum.course.Order;
import com.valtelin.birdcampus.model.entity.curriculum.course.PreviewCourseOrder;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.JoinCourseTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.JoinCourseTaskImp;
import com.valtelin.birdcampus.network.task.curriculum.order.DeleteOrderTask;
import com.valtelin.birdcampus.network.task.curriculum.order.DeleteOrderTaskImp;
import com.valtelin.birdcampus.network.task.curriculum.order.GetIncompleteOrderTask;
import com.valtelin.birdcampus.network.task.curriculum.order.GetIncompleteOrderTaskImp;

import java.util.List;

public class OrderInCompletePresenter implements OrderIncompleteContract.Presenter {

    private OrderIncompleteContract.View mView;
    private GetIncompleteOrderTask mGetIncompleteOrderTask;
    private DeleteOrderTask mDeleteOrderTask;
    private JoinCourseTask mJoinCourseTask;
    /**
     * Counts successful refreshes. loadMore snapshots it so that a page arriving after a later
     * refresh has succeeded is discarded rather than appended to the new list. For example,
     * loadMore captures 3, a refresh succeeds and makes it 4, and the late page is ignored.
     */
    private int mRefreshGeneration = 0;

    /**
     * Registers itself with the View through setPresenter and creates one instance of each task,
     * which every later request reuses.
     */
    public OrderInCompletePresenter(OrderIncompleteContract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
        mGetIncompleteOrderTask = new GetIncompleteOrderTaskImp();
        mDeleteOrderTask = new DeleteOrderTaskImp();
        mJoinCourseTask = new JoinCourseTaskImp();
    }

    /**
     * Cancels all three tasks and drops the View, so a callback that is still delivered sees a
     * null View and does nothing. attach must be called before the presenter serves a view again.
     */
    @Override
    public void onDestroy() {
        mGetIncompleteOrderTask.cancel();
        mDeleteOrderTask.cancel();
        mJoinCourseTask.cancel();
        mView = null;
    }

    /**
     * Rebinds a View after detach and makes that View hold this presenter again.
     */
    @Override
    public void attach(OrderIncompleteContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    /**
     * Always requests page 0 with the given size. A 403 status is treated as an expired login
     * rather than as a refresh error.
     */
    @Override
    public void refresh(int pageSize) {
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }

        mGetIncompleteOrderTask.get(userId, 0, pageSize, new OnResultListener<List<Order>, NetworkError>() {
            @Override
            public void onSuccess(List<Order> orderList) {
                // Bumped before the View is notified, so any loadMore started before this refresh
                // no longer matches.
                mRefreshGeneration++;
                if (mView != null)
                    mView.refreshSucceed(orderList);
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
    public void loadMore(int index, int pageSize) {
        // Captured before the request so the callback can compare it with the counter at delivery
        // time.
        final int generation = mRefreshGeneration;
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }

        // index is passed through unchanged; the fragment counts it from 1 after a refresh.
        mGetIncompleteOrderTask.get(userId, index, pageSize, new OnResultListener<List<Order>, NetworkError>() {
            @Override
            public void onSuccess(List<Order> orderList) {
                // A success that arrives after a newer refresh has completed is dropped silently.
                if (mView != null && generation == mRefreshGeneration)
                    mView.loadMoreSucceed(orderList);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    if (error.getStatus() == 403) {
                        mView.navigationToLogin();
                    } else {
                        mView.loadMoreFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void delete(final String orderId) {
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }

        // orderId is final so the callback can hand it back to the View, which removes that row
        // from the list.
        mDeleteOrderTask.delete(userId, orderId, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null) {
                    // A request that completes but returns false is reported as a failure with a
                    // fixed message rather than a server message.
                    if (result) {
                        mView.deleteSucceed(orderId);
                    } else {
                        mView.deleteFailure("删除失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    if (error.getStatus() == 403) {
                        mView.navigationToLogin();
                    } else {
                        mView.deleteFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void continuePay(String goodsId) {
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }

        // Joins the course by its goods id to obtain a PreviewCourseOrder, which the View passes
        // on.
        mJoinCourseTask.joinCourse(goodsId, userId, new OnResultListener<PreviewCourseOrder, NetworkError>() {
            @Override
            public void onSuccess(PreviewCourseOrder previewCourseOrder) {
                if (mView != null) {
                    mView.continuePaySucceed(previewCourseOrder);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    // Here the login check comes from the error's needLogin method rather than
                    // from the 403 status test used in the other callbacks.
                    if (error.needLogin()) {
                        mView.navigationToLogin();
                    } else {
                        mView.continuePayFailure(error.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Same as onDestroy: it cancels pending requests and clears the View.
     */
    @Override
    public void detach() {
        onDestroy();
    }
}
