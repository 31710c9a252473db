/*
 * Describes the paged gain-record list in the same shape as the batch contract. It covers refresh
 * and load-more by page index with PAGE_SIZE entries, plus view callbacks for data, errors and
 * login.
 */
package com.valtelin.birdcampus.ui.bpublic.reward.detail;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.user.RewardGain;

import java.util.List;

public interface GainDetailContract {
    interface Presenter extends BasePresenter {
        int PAGE_SIZE = 30;
        void refresh();

        void loadMore(int index);
    }

    interface View extends BaseView<Presenter> {
        /**
         * Its own request code, distinct from the batch list's 23 and the reward screen's 234, so
         * a login result can be matched to this screen.
         */
        int LOGIN_REFRESH = 25;
        void refreshSucceed(List<RewardGain> data);

        void refreshFailure(String message);

        void navigationToLogin(int requestCode);

        void loadMoreSucceed(List<RewardGain> data);

        void loadMoreFailure(String message);
    }
}
