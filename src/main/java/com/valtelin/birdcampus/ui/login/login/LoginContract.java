/*
 * MVP contract for the login screen. The presenter handles phone, QQ and WeChat login, and the
 * view shows outcomes and navigation. Inherited setPresenter is called from the presenter's
 * constructor, so the two sides are wired as soon as the presenter exists.
 */
package com.valtelin.birdcampus.ui.login.login;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;

public interface LoginContract {
    interface View extends BaseView<Presenter> {

        /**
         * 跳转到注册界面
         */
        void navigationToRegister();

        /**
         * 结束当前的界面
         */
        void navigationToBack();

        /**
         * 登录成功
         */
        void loginSucceed();

        /**
         * 登录失败
         */
        void loginFailure(String errorMessage);

        /**
         * 界面跳转到忘记密码的界面
         */
        void navigationToForgetPassword();

    }

    interface Presenter extends BasePresenter {

        /**
         * Must run before loginByQQ or loginByWechat, which use the SDK clients created here.
         */
        void init(Context context);
        /**
         * 使用手机号码进行登录
         */
        void loginByPhone(String phone, String password);

        /**
         * 使用QQ进行登录
         */
        void loginByQQ(Fragment activity);

        /**
         * 使用微信进行登录
         */
        void loginByWechat();
    }
}
