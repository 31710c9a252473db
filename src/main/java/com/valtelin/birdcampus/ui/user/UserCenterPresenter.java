package com.valtelin.birdcampus.ui.user;

import android.content.Context;
import android.text.TextUtils;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.UserInfo;

public class UserCenterPresenter implements UserCenterContract.Presenter {

    private UserCenterContract.View mView;

    /**
     * Registers itself with the view, so constructing it is enough to wire both sides.
     */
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
        // Until attach is called again, init would fail on the null view.
        mView = null;
    }

    @Override
    public void init(Context context) {
        // 根据登陆状态显示界面信息
        // 访问本地获取初始界面信息

        // 获取本地存储的数据
        UserInfo userInfo = UserInfoStoreUtils.getUserInfo(context);
        // Login is judged by the stored user id alone. userInfo is read only when an id exists.
        String userId = UserInfoStoreUtils.getUserId();
        if (! TextUtils.isEmpty(userId)) {
            // 已经登陆过
            mView.showHeadPortrait(userInfo.getAvatar());
            if (TextUtils.isEmpty(userInfo.getNickname())) {
                // A null nickname is shown as an empty string.
                mView.showNickname("");
            }else {
                mView.showNickname(userInfo.getNickname());
            }
        }else {
            // 没有登陆过,提示登陆/注册
            mView.showNotLoggedInView();
        }

    }

    @Override
    public boolean isLogin() {
        return (! TextUtils.isEmpty(UserInfoStoreUtils.getUserId()));
    }
}
