package com.valtelin.birdcampus;

import android.content.Intent;
import android.os.Bundle;

import com.valtelin.birdcampus.model.busevent.LoginEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An activity with parts that need a logged-in user. navigationToLogin opens the login screen;
 * when a LoginEvent tells that the user has logged in, loginSucceed runs, with the request code
 * that navigationToLogin was given.
 */
public class BaseLoginActivity extends BaseActivity {

    private final LoginGate mLoginGate = new LoginGate() {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(mLoginGate);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(mLoginGate);
        super.onDestroy();
    }

    public boolean isLogin() {
        return UserInfoStoreUtils.isLogin();
    }

    public void navigationToLogin() {
        navigationToLogin(LoginGate.NO_REQUEST);
    }

    public void navigationToLogin(int requestCode) {
        mLoginGate.requestCode = requestCode;
        startActivity(new Intent(this, LoginActivity.class));
    }

    protected void loginSucceed() {
    }

    protected void loginSucceed(int requestCode) {
        loginSucceed();
    }

    /**
     * Receives the LoginEvent for its screen and hands on the request code that is waiting. Public,
     * as EventBus calls onLoginEvent by reflection.
     */
    public abstract static class LoginGate {

        static final int NO_REQUEST = -1;

        int requestCode = NO_REQUEST;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLoginEvent(LoginEvent event) {
            if (event.isLogin) {
                int code = requestCode;
                requestCode = NO_REQUEST;
                onLogin(code);
            }
        }

        abstract void onLogin(int requestCode);
    }
}
