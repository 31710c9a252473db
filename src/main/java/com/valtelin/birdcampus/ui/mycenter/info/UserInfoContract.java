/*
 * Declares the view and presenter sides of the user info screen. The presenter loads and changes
 * profile data and account bindings, and reports each outcome back through a matching method on
 * the view.
 */
package com.valtelin.birdcampus.ui.mycenter.info;

import android.app.Activity;
import android.content.Context;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Province;
import com.valtelin.birdcampus.model.entity.UserInfo;

public interface UserInfoContract {

    /**
     * Outcomes come in succeed and failure pairs, except showUserInfo and showMotto, which have no
     * failure counterpart.
     */
    interface View extends BaseView<Presenter> {

        void showUserInfo(UserInfo userInfo);

        void showMotto(String result);

        void updateAddressSuceed(String result);

        void updateAddressFailure(String msg);

        void bindWeChatSucceed(String result);

        void bindWeChatFailure(String msg);

        void unbindWeChatSucceed();

        void unbindWeChatFailure(String msg);

        void bindQQSucceed(String result);

        void bindQQFailure(String msg);

        void unbindQQSucceed();

        void unbindQQFailure(String msg);

        void uploadAvtarSucceed(String url);

        void uploadAvtarFailure(String msg);
    }

    interface Presenter extends BasePresenter {

        void init(Context context);

        void updateProvince(Province province);

        void bindWeChat(Activity activity);

        void unbindWeChat();

        void bindQQ(Activity activity);

        void unbindQQ();

        void getMotto();

        void uploadAvatar(String s);
    }
}
