/*
 * Defines the contract between the registration screen and its presenter: the view reports
 * code-request and registration outcomes back to the user, and the presenter takes the phone, code
 * and password.
 */
package com.valtelin.birdcampus.ui.login.register;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;

public interface RegisterContract {
    interface View extends BaseView<Presenter> {
        void navigationToBack();

        void navigationToReadAgreement();

        void getCodeSucceed();

        void getCodeFailure(String message);

        void registerSucceed();

        void registerFailure(String message);
    }

    interface Presenter extends BasePresenter {
        void getCode(String phone);

        void register(String phone, String authCode, String password);
    }
}
