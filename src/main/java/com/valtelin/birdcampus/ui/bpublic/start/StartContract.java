/*
 * Pairs the start screen's view, which displays a motto, with a presenter that loads a motto for a
 * user.
 */
package com.valtelin.birdcampus.ui.bpublic.start;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;

/**
 *    desc   : 启动页MVP模式 契约模式
 */

public interface StartContract {

    interface View extends BaseView<Presenter> {
        void showMotto(String motto);
    }

    interface Presenter extends BasePresenter {

        void getMotto(String userId);
    }
}
