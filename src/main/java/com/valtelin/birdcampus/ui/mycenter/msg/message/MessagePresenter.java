/*
 * Drives the message list by turning view requests into network calls for the current user and
 * routing each result back to the view. Each request first checks for a stored user id and sends
 * the view to login when it is empty. A failure whose error needs login does the same, and other
 * failures pass their message on. onDestroy drops the view and cancels both tasks, and each
 * network callback checks the view for null, so results that arrive later are ignored.
 */
package com.valtelin.birdcampus.ui.mycenter.msg.message;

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

/**
 * 消息列表的协议接口实现
 */
public class MessagePresenter implements MessageContract.Presenter {

    private MessageContract.View mView;
    private GetMessageTask mGetMessageTask;
    /**
     * Incremented on each successful refresh. loadMore captures it at request time to detect that
     * the list was replaced while the page was in flight.
     */
    private int mRefreshGeneration = 0;
    private MarkReadTask mMarkReadTask;

    public MessagePresenter(MessageContract.View view) {
        mView = view;
        // Registers itself with the view, which is how the view obtains its presenter.
        mView.setPresenter(this);
        mGetMessageTask = new GetMessageTaskImp();
        mMarkReadTask = new MarkReadTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mGetMessageTask.cancel();
        mMarkReadTask.cancel();
    }

    @Override
    public void refresh(int number) {
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }

        // A refresh always reloads the first page, index 0.
        int pageIndex = 0;

        mGetMessageTask.get(userId, pageIndex, number,
                new OnResultListener<List<Message>, NetworkError>() {
                    @Override
                    public void onSuccess(List<Message> messageList) {
                        mRefreshGeneration++;
                        if (mView != null) {
                            mView.refreshSucceed(messageList);
                        }
                    }

                    @Override
                    public void onFailure(NetworkError error) {
                        if (mView != null) {
                            if (error.needLogin()) {
                                mView.navigationToLogin();
                            } else {
                                mView.refreshFailure(error.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void loadMore(int pageIndex, int number) {
        // Taken before the request starts. If a refresh succeeds meanwhile, for example moving the
        // counter from 2 to 3, this page belongs to the old list and its result is dropped.
        // Failures are reported regardless of the counter.
        final int generation = mRefreshGeneration;
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }

        mGetMessageTask.get(userId, pageIndex, number,
                new OnResultListener<List<Message>, NetworkError>() {
                    @Override
                    public void onSuccess(List<Message> messageList) {
                        if (mView != null && generation == mRefreshGeneration) {
                            mView.loadMoreSucceed(messageList);
                        }
                    }

                    @Override
                    public void onFailure(NetworkError error) {
                        if (mView != null) {
                            if (error.needLogin()) {
                                mView.navigationToLogin();
                            } else {
                                mView.loadMoreFailure(error.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void markRead(int position, Message message) {
        // An already read message needs no server call, so the view is told of success at once and
        // continues its normal success handling.
        if (message.isRead()) {
            // 已读消息直接回调成功
            mView.markReadSucceed(position, message);
            return;
        }

        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }

        // The message id is sent together with the user id. The position and message are only
        // passed back to the view on success.
        mMarkReadTask.mark(userId, message.getId(), new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (mView != null) {
                    mView.markReadSucceed(position, message);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    if (error.needLogin()) {
                        mView.navigationToLogin();
                    } else {
                        mView.markReadFailure(error.getMessage());
                    }
                }
            }
        });
    }

}
