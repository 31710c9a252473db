/*
 * Sets the paged contract for the wallet-details screen: the presenter fetches the first page on
 * refresh or a given page on loadMore, and the view receives each outcome or a request to log in.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet.details;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.wallet.WalletTrade;

import java.util.List;

public interface WalletDetailsContract {

    /**
     * Rows per request; a first page smaller than this tells the view the list is complete.
     */
    int PAGE_SIZE = 30;

    interface View extends BaseView<Presenter> {

        /**
         * 刷新成功
         */
        void refreshSucceed(List<WalletTrade> walletTradeList);

        /**
         * 刷新失败
         */
        void refreshFailure(String error);

        /**
         * 加载更多成功
         */
        void loadMoreSucceed(List<WalletTrade> walletTradeList);

        /**
         * 加载更多失败
         */
        void loadMoreFailure(String error);

        /**
         * 跳转登录页面
         */
        void navigationToLogin();
    }

    interface Presenter extends BasePresenter {

        /**
         * 刷新
         */
        void refresh();

        /**
         * 加载更多
         */
        void loadMore(int index);
    }

}
