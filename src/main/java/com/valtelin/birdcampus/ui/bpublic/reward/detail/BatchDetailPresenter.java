/*
 * Fetches pages of the user's batch records through one network task and passes each result to the
 * BatchDetailContract view. refresh always asks for page 0 and loadMore for the page the view
 * names, both with PAGE_SIZE entries. onDestroy clears the view and cancels the task so that late
 * callbacks are ignored.
 */
package com.valtelin.birdcampus.ui.bpublic.reward.detail;

import com.valtelin.birdcampus.model.entity.user.RewardBatch;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.reward.GetRewardBatchTask;
import com.valtelin.birdcampus.network.task.user.reward.GetRewardBatchTaskImp;

import java.util.List;

public class BatchDetailPresenter implements BatchDetailContract.Presenter {

    private BatchDetailContract.View mView;

    private GetRewardBatchTask mGetRewardBatchTask;

    public BatchDetailPresenter(BatchDetailContract.View view) {
        this.mView = view;
        // Registers with the view immediately, so the view holds this presenter as soon as
        // construction returns.
        mView.setPresenter(this);
        mGetRewardBatchTask = new GetRewardBatchTaskImp();
    }

    @Override
    public void refresh() {
        mGetRewardBatchTask.get(0, BatchDetailContract.Presenter.PAGE_SIZE, new OnResultListener<List<RewardBatch>,
                NetworkError>() {
            @Override
            public void onSuccess(List<RewardBatch> result) {
                if (mView != null)
                    mView.refreshSucceed(result);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    // Only refresh sends a login-needed failure to the login request. Load-more
                    // failures are shown as messages whatever their cause.
                    if (error.needLogin()) {
                        mView.navigationToLogin(BatchDetailContract.View.LOGIN_REFRESH);
                    } else
                        mView.refreshFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMore(int index) {
        mGetRewardBatchTask.get(index, BatchDetailContract.Presenter.PAGE_SIZE, new OnResultListener<List<RewardBatch>,
                NetworkError>() {
            @Override
            public void onSuccess(List<RewardBatch> result) {
                if (mView != null)
                    mView.loadMoreSucceed(result);
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.loadMoreFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mView = null;
        mGetRewardBatchTask.cancel();
    }
}
