/*
 * Pairs a user-profile screen with its presenter. The presenter loads the stored profile and the
 * motto, uploads an avatar and changes the province, then reports each result back through the
 * view's show, succeed and failure callbacks.
 */
package com.valtelin.birdcampus.ui.user.info;

import android.content.Context;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Province;
import com.valtelin.birdcampus.model.entity.UserInfo;

public interface UserInfoContract {

    interface View extends BaseView<Presenter> {
        void showUserInfo(final UserInfo userInfo);

        void showMotto(String motto);

        void uploadAvtarSucceed(String path);

        void uploadAvtarFailure(final String message);

        void updateAddressSuceed(String address);

        void updateAddressFailure(final String message);
    }

    interface Presenter extends BasePresenter {
        /**
         * Receives a context so the presenter can read the stored profile before passing it to the
         * view.
         */
        void init(Context context);

        void getMotto();

        void uploadAvatar(String filePath);

        void updateProvince(Province province);
    }

}
