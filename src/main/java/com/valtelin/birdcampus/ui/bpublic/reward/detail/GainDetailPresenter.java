/*
 * Loads pages of reward gains through GetRewardGainTask and forwards each result to the view. The
 * constructor registers the presenter with its view through setPresenter, so the view holds it
 * before making any request. Every callback checks mView for null, because onDestroy clears it. A
 * result that arrives after the view is gone is therefore dropped.
 */
package com.valtelin.birdcampus.ui.bpublic.reward.detail;

import com.valtelin.birdcampus.model.entity.user.RewardGain;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.reward.GetRewardGainTask;
import com.valtelin.birdcampus.network.task.user.reward.GetRewardGainTaskImp;

import java.util.List;

public class GainDetailPresenter implements GainDetailContract.Presenter {

    private GetRewardGainTask mTask;

    private GainDetailContract.View mView;

    public GainDetailPresenter(GainDetailContract.View view) {
        mView = view;
        mView.setPresenter(this);

        mTask = new GetRewardGainTaskImp();
    }

    @Override
    public void refresh() {
        // Page index 0 is the first page; loadMore receives 1 and up from the fragment's index +
        // 1.
        mTask.get(0, GainDetailContract.Presenter.PAGE_SIZE, new OnResultListener<List<RewardGain>, NetworkError>() {
            @Override
            public void onSuccess(List<RewardGain> data) {
                if (null != mView) {
                    mView.refreshSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (null != mView) {
                    // A refresh that needs login is passed on with LOGIN_REFRESH, so the view can
                    // reload after login; other errors pass their message on.
                    if (error.needLogin()) {
                        mView.navigationToLogin(GainDetailContract.View.LOGIN_REFRESH);
                    } else {
                        mView.refreshFailure(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void loadMore(int index) {
        mTask.get(index, GainDetailContract.Presenter.PAGE_SIZE, new OnResultListener<List<RewardGain>, NetworkError>() {
            @Override
            public void onSuccess(List<RewardGain> data) {
                if (null != mView) {
                    mView.loadMoreSucceed(data);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (null != mView) {
                    // Load-more errors are not checked for login; only their message is passed on.
                    mView.loadMoreFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mView = null;
        // Clears the view before cancelling, so a callback fired during cancel finds no view.
        mTask.cancel();
    }
}
