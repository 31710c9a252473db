/*
 * Fragment counterpart of BaseLoginActivity. A LoginGate subscribed to EventBus for the fragment's
 * whole life carries the request code given to navigationToLogin. On a LoginEvent that reports a
 * login, it calls loginSucceed() or loginSucceed(code).
 */
package com.valtelin.birdcampus;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * A fragment with parts that need a logged-in user; see BaseLoginActivity.
 */
public class BaseLoginFragment extends BaseFragment {

    private final BaseLoginActivity.LoginGate mLoginGate = new BaseLoginActivity.LoginGate() {
        @Override
        void onLogin(int requestCode) {
            if (requestCode == NO_REQUEST) {
                loginSucceed();
            } else {
                loginSucceed(requestCode);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The gate is registered in onCreate and unregistered in onDestroy, so events still arrive
        // while only the view is destroyed, for example when the fragment sits on the back stack.
        EventBus.getDefault().register(mLoginGate);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(mLoginGate);
        super.onDestroy();
    }

    public boolean isLogin() {
        return UserInfoStoreUtils.isLogin();
    }

    public void navigationToLogin() {
        navigationToLogin(BaseLoginActivity.LoginGate.NO_REQUEST);
    }

    public void navigationToLogin(int requestCode) {
        // Only the latest request code is kept. The gate resets it to NO_REQUEST once a login
        // event uses it, so navigationToLogin(7) followed by a login calls loginSucceed(7), and a
        // later login calls loginSucceed().
        mLoginGate.requestCode = requestCode;
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    protected void loginSucceed() {
    }

    protected void loginSucceed(int requestCode) {
        loginSucceed();
    }
}
