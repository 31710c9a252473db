/*
 * Loads the signed-in user's messages page by page and marks single messages read, reporting each
 * outcome to a MessageContract.View. Each network request first reads the stored user id and, when
 * it is empty, asks the view to show login instead of calling the network. Asynchronous callbacks
 * reach the view only while mView is non-null, which onDestroy clears. mRefreshGeneration is
 * shared between refresh and loadMore, so a page requested before a newer refresh completed is
 * dropped.
 */
package com.valtelin.birdcampus.ui.user.msg.message;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Message;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.msg.GetMessageTask;
import com.valtelin.birdcampus.network.task.user.msg.GetMessageTaskImp;
import com.valtelin.birdcampus.network.task.user.msg.MarkReadTask;
import com.valtelin.birdcampus.network.task.user.msg.MarkReadTaskImp;

import java.util.List;

public class MessagePresenter implements MessageContract.Presenter {

    private MessageContract.View mView;
    private GetMessageTask mGetMessageTask;
    /**
     * Counts successful refreshes; loadMore compares it against the value it captured when it
     * started.
     */
    private int mRefreshGeneration = 0;
    private MarkReadTask mMarkReadTask;

    public MessagePresenter(MessageContract.View mView) {
        this.mView = mView;
        // Registers itself with the view, so the view gets its presenter just by constructing this
        // object.
        this.mView.setPresenter(this);
        this.mGetMessageTask = new GetMessageTaskImp();
        this.mMarkReadTask = new MarkReadTaskImp();
    }

    @Override
    public void onDestroy() {
        // Cleared first so callbacks that still arrive after cancellation reach no view.
        mView = null;
        mGetMessageTask.cancel();
        mMarkReadTask.cancel();
    }

    @Override
    public void refresh(int pageSize) {
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            // mView is used here without a null check, so the synchronous branches expect a view
            // to be attached.
            mView.navigationToLogin();
        } else {
            mGetMessageTask.get(userId, 0, pageSize, new OnResultListener<List<Message>, NetworkError>() {
                @Override
                public void onSuccess(List<Message> result) {
                    // Bumped before delivering, so any loadMore still in flight that began earlier
                    // is ignored when it returns.
                    mRefreshGeneration++;
                    if (mView != null) {
                        mView.refreshSucceed(result);
                    }
                }

                @Override
                public void onFailure(NetworkError failure) {
                    if (mView != null) {
                        // A failure flagged as needing login routes to the login prompt rather
                        // than to the error message.
                        if (failure.needLogin()) {
                            mView.navigationToLogin();
                        } else {
                            mView.refreshFailure(failure.getMessage());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void loadMore(int pageIndex, int pageSize) {
        // Captured at call time; e.g. a load started at generation 2 is discarded if a refresh
        // succeeds meanwhile and raises it to 3. Failures are not filtered this way.
        final int generation = mRefreshGeneration;
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
        } else {
            mGetMessageTask.get(userId, pageIndex, pageSize, new OnResultListener<List<Message>, NetworkError>() {
                @Override
                public void onSuccess(List<Message> result) {
                    if (mView != null && generation == mRefreshGeneration) {
                        mView.loadMoreSucceed(result);
                    }
                }

                @Override
                public void onFailure(NetworkError failure) {
                    if (mView != null) {
                        if (failure.needLogin()) {
                            mView.navigationToLogin();
                        } else {
                            mView.loadMoreFailure(failure.getMessage());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void markRead(final int position, final Message message) {
        // An already-read message skips the server and is reported as marked at once, so the
        // view's follow-up runs the same way in both cases.
        if (message.isRead()) {
            mView.markReadSucceed(position, message);
        } else {
            final String userId = UserInfoStoreUtils.getUserId();
            if (TextUtils.isEmpty(userId)) {
                mView.navigationToLogin();
            } else {
                mMarkReadTask.mark(userId, message.getId(), new OnResultListener<Boolean, NetworkError>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (mView != null) {
                            mView.markReadSucceed(position, message);
                        }
                    }

                    @Override
                    public void onFailure(NetworkError failure) {
                        if (mView != null) {
                            if (failure.needLogin()) {
                                mView.navigationToLogin();
                            } else {
                                mView.markReadFailure(failure.getMessage());
                            }
                        }
                    }
                });
            }
        }
    }
}
