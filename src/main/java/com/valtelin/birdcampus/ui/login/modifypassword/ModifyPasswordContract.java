/*
 * Pairs the form view with its presenter: the presenter issues the code request and the final
 * request, and the view shows each outcome through a succeed or failure callback.
 */
package com.valtelin.birdcampus.ui.login.modifypassword;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;

public interface ModifyPasswordContract {

    interface View extends BaseView<Presenter> {

        /**
         * 获取验证码成功处理
         */
        void getCodeSucceed();

        /**
         * 获取验证码失败处理
         *
         * @param message
         */
        void getCodeFailure(String message);

        /**
         * 修改成功的处理
         *
         * @param message
         */
        void handleSucceed(String message);

        /**
         * 修改失败的处理
         *
         * @param message
         */
        void handleFailure(String message);


    }

    /**
     * handle performs whichever action the attached presenter implements, changing the password or
     * binding the phone, with the same three inputs.
     */
    interface Presenter extends BasePresenter{

        /**
         * 获取验证码
         *
         * @param phone
         */
        void getCode(String phone);

        /**
         * 处理对应的请求
         */
        void handle(String phone, String code, String password);
    }
}
