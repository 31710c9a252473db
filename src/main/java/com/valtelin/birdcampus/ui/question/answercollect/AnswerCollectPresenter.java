/*
 * Fetches pages of collected answers and cancels collections, passing each result to the view
 * unless it has been destroyed. refresh always requests page 0 and advances mRefreshGeneration on
 * success. loadMore captures that generation so that a page requested before a newer refresh is
 * discarded. Errors that need a login redirect the view, and every other error goes to the
 * matching failure callback.
 */
package com.valtelin.birdcampus.ui.question.answercollect;

import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.AnswerCollectTask;
import com.valtelin.birdcampus.network.task.question.answer.GetCollectedAnswerTask;
import com.valtelin.birdcampus.network.task.question.answer.GetCollectedAnswerTaskImp;
import com.valtelin.birdcampus.network.task.question.imp.AnswerCollectTaskImp;

import java.util.List;

public class AnswerCollectPresenter implements AnswerCollectContract.Presenter {

    private AnswerCollectContract.View mView;
    private GetCollectedAnswerTask mGetCollectedAnswerTask;
    /**
     * Counts successful refreshes; loadMore compares its captured value against this counter.
     */
    private int mRefreshGeneration = 0;
    private AnswerCollectTask mCollectTask;

    public AnswerCollectPresenter(AnswerCollectContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mCollectTask = new AnswerCollectTaskImp();
        mGetCollectedAnswerTask = new GetCollectedAnswerTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mCollectTask.cancel();
        mGetCollectedAnswerTask.cancel();
    }

    @Override
    public void refresh(int pageSize) {
        // Only refresh checks for a stored user id before calling the server.
        String userId = UserInfoStoreUtils.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mView.navigationToLogin();
            return;
        }
        mGetCollectedAnswerTask.get(0, pageSize, new OnResultListener<List<AnswerItem>, NetworkError>() {
            @Override
            public void onSuccess(List<AnswerItem> items) {
                // Incremented before the view check, so the generation advances even after
                // onDestroy.
                mRefreshGeneration++;
                if (null != mView) {
                    mView.refreshSucceed(items);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (null != mView) {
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
    public void loadMore(int pageIndex, int pageSize) {
        // For example: loadMore starts at generation 3, then a refresh succeeds and the counter
        // becomes 4. When the page arrives, 3 != 4, so it is not appended to the new list. Only
        // the success path checks this.
        final int generation = mRefreshGeneration;
        mGetCollectedAnswerTask.get(pageIndex, pageSize, new OnResultListener<List<AnswerItem>, NetworkError>() {
            @Override
            public void onSuccess(List<AnswerItem> items) {
                if (null != mView && generation == mRefreshGeneration) {
                    mView.loadMoreSucceed(items);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (null != mView) {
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
    public void cancel(final AnswerItem answerItem) {
        // The activity hides this dialog in cancelSucceed, cancelFailure and navigationToLogin.
        mView.showProgressDialog("取消中...");
        mCollectTask.cancelCollect(answerItem.getGuid(), UserInfoStoreUtils.getUserId(), new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean isCollected) {
                if (null == mView) {
                    return;
                }
                // The server's Boolean decides the outcome: true removes the item from the view,
                // and false reports a failure message.
                if (isCollected) {
                    mView.showToast("取消关注成功");
                    mView.cancelSucceed(answerItem);
                } else {
                    mView.cancelFailure("取消失败");
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (null != mView) {
                    if (error.needLogin()) {
                        mView.navigationToLogin();
                    } else {
                        mView.cancelFailure(error.getMessage());
                    }
                }
            }
        });
    }
}
