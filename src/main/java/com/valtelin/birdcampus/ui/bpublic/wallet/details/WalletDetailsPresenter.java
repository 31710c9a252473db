/*
 * Loads wallet trades page by page through one task and routes the results to the attached view.
 * refresh always asks for page 0; loadMore asks for the page the view passes. A generation
 * counter, bumped on each successful refresh, lets loadMore discard a page started before that
 * refresh. Errors that need login redirect to login instead of reporting a failure, and onDestroy
 * detaches the view and cancels the task.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet.details;

import com.valtelin.birdcampus.model.entity.wallet.WalletTrade;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.wallet.GetWalletTrackTaskImp;
import com.valtelin.birdcampus.network.task.wallet.GetWalletrackTask;

import java.util.List;

public class WalletDetailsPresenter implements WalletDetailsContract.Presenter {

    private WalletDetailsContract.View mView;
    private GetWalletrackTask mGetWalletrackTask;
    /**
     * Counts successful refreshes; loadMore compares its captured value against this to spot a
     * refresh that finished in between.
     */
    private int mRefreshGeneration = 0;

    public WalletDetailsPresenter(WalletDetailsContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
        mGetWalletrackTask = new GetWalletTrackTaskImp();
    }

    @Override
    public void refresh() {
        mGetWalletrackTask.get(0, WalletDetailsContract.PAGE_SIZE, new OnResultListener<List<WalletTrade>, NetworkError>() {
            @Override
            public void onSuccess(List<WalletTrade> walletTrades) {
                mRefreshGeneration++;
                if (mView != null) {
                    mView.refreshSucceed(walletTrades);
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
    public void loadMore(int index) {
        // Example: a load-more for page 3 starts at generation 2; if a refresh then succeeds, the
        // counter becomes 3 and the late page 3 is dropped rather than appended after the fresh
        // page 0.
        final int generation = mRefreshGeneration;
        mGetWalletrackTask.get(index, WalletDetailsContract.PAGE_SIZE, new OnResultListener<List<WalletTrade>, NetworkError>() {
            @Override
            public void onSuccess(List<WalletTrade> walletTrades) {
                if (mView != null && generation == mRefreshGeneration) {
                    mView.loadMoreSucceed(walletTrades);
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
    public void onDestroy() {
        mView = null;
        mGetWalletrackTask.cancel();
    }
}
