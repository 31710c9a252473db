/*
 * Defines the paged batch-record list. The presenter refreshes from page 0 or loads a given page
 * of PAGE_SIZE entries, and the view receives the list, an error message, or a login request
 * tagged LOGIN_REFRESH.
 */
package com.valtelin.birdcampus.ui.bpublic.reward.detail;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.user.RewardBatch;

import java.util.List;

public interface BatchDetailContract {

    interface Presenter extends BasePresenter {
        /**
         * Also the size below which the view treats a page as the last one.
         */
        int PAGE_SIZE = 30;
        void refresh();

        void loadMore(int index);
    }

    interface View extends BaseView<Presenter> {
        int LOGIN_REFRESH = 23;
        void refreshSucceed(List<RewardBatch> data);

        void refreshFailure(String message);

        void navigationToLogin(int requestCode);

        void loadMoreSucceed(List<RewardBatch> data);

        void loadMoreFailure(String message);
    }
}
