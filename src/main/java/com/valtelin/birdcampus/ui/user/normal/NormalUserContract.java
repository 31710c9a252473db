/*
 * Pairs the user profile screen with its presenter: the presenter loads a UserInfo by id, and the
 * view receives either that UserInfo or an error message.
 */
package com.valtelin.birdcampus.ui.user.normal;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.UserInfo;

public interface NormalUserContract {

    interface View extends BaseView<Presenter>{
        void getUserSucceed(UserInfo data);

        void getUserFailure(String errorMessage);
    }

    interface Presenter extends BasePresenter{
        void getUser(String userId);
    }
}
