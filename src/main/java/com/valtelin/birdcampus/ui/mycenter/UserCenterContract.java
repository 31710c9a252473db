/*
 * Lets the user center screen show either a not-logged-in header or the user's avatar and
 * nickname, with the presenter answering login checks.
 */
package com.valtelin.birdcampus.ui.mycenter;

import android.content.Context;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;

public interface UserCenterContract {
    interface View extends BaseView<Presenter> {
        void showNotLoggedInView();

        void showHeadPortrait(String url);

        void showNickname(String name);
    }

    interface Presenter extends BasePresenter {
        void attach(View view);

        void init(Context context);

        boolean isLogin();
    }
}
