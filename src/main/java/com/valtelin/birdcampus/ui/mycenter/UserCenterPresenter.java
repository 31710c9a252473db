package com.valtelin.birdcampus.ui.mycenter;

import android.content.Context;
import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.UserInfo;

public class UserCenterPresenter implements UserCenterContract.Presenter {

    private UserCenterContract.View mView;

    public UserCenterPresenter(UserCenterContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void attach(UserCenterContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

    @Override
    public void init(Context context) {
        UserInfo userInfo = UserInfoStoreUtils.getUserInfo(context);

        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            mView.showNotLoggedInView();
            return;
        }

        mView.showHeadPortrait(userInfo.getAvatar());
        if (TextUtils.isEmpty(userInfo.getNickname())) {
            mView.showNickname("");
        } else {
            mView.showNickname(userInfo.getNickname());
        }
    }

    @Override
    public boolean isLogin() {
        if (TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            return false;
        }
        return true;
    }
}
