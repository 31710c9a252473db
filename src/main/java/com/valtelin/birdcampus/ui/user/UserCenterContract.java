package com.valtelin.birdcampus.ui.user;

import android.content.Context;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;

public interface UserCenterContract {

    interface View extends BaseView<Presenter> {
        // 显示未登录的提示
        void showNotLoggedInView();
        // 显示头像url
        void showHeadPortrait(String Url);
        // 显示昵称
        void showNickname(String nickName);
    }

    interface Presenter extends BasePresenter {

        void attach(View view);

        /**
         * Called on every start and again after login, so it must handle repeated calls.
         */
        void init(Context context);

        boolean isLogin();
    }
}
