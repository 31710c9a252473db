/*
 * Hosts the login screen and acts as the QQ SDK's result entry point. onCreate puts a
 * LoginFragment into the container. onActivityResult passes QQ authorization results to the
 * Tencent SDK together with mIUiListener. That listener turns each outcome (success, error or
 * cancel) into an OnQQMessageEvent posted on the default EventBus. The presenter subscribes to
 * that event type, so the activity and presenter never reference each other directly.
 */
package com.valtelin.birdcampus.ui.login;

import android.content.Intent;
import android.os.Bundle;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.OnQQMessageEvent;
import com.valtelin.birdcampus.ui.login.login.LoginFragment;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    public static final int REQUEST_FOR_AGREEMNET = 30004;//请求同意用户协议
    public static final int REQUEST_FOR_LOGIN = 1001;           //请求登录
    public static final int REQUEST_FOR_REGISTER = 30001;   //请求进行注册

    public static final int REQUEST_FOR_FORGET_PASSWORD = 3023;//请求忘记密码;

    public static final String PHONE = "phone";             //手机号码
    public static final String PASSWORD = "password";       //登录密码

    /**
     * Each callback posts exactly one event, carrying either JSON data or an error message, never
     * both.
     */
    private IUiListener mIUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            OnQQMessageEvent event = new OnQQMessageEvent();
            // If the SDK returns something other than a JSONObject, data is left unassigned and
            // only errorMessage is set, so the subscriber's null check on data reports the error.
            try {
                event.data = (JSONObject) o;
            } catch (ClassCastException e) {
                event.errorMessage = "QQ授权失败";
            }
            EventBus.getDefault().post(event);
        }

        @Override
        public void onError(UiError uiError) {
            OnQQMessageEvent event = new OnQQMessageEvent();
            event.errorMessage = uiError.errorMessage;
            EventBus.getDefault().post(event);
        }

        @Override
        public void onCancel() {
            OnQQMessageEvent event = new OnQQMessageEvent();
            event.errorMessage = "授权取消";
            EventBus.getDefault().post(event);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        // After recreation the fragment manager restores the existing fragment, so adding
        // unconditionally would stack a second LoginFragment in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            LoginFragment loginFragment = LoginFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, loginFragment)
                    .commit();
        }
    }

    /**
     * 将QQ登录的回调结果交给腾讯SDK处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // super runs first so the base class's result handling still happens before the
        // QQ-specific branches.
        super.onActivityResult(requestCode, resultCode, data);
        // Only these exact request and result code combinations are forwarded to the SDK. Any
        // other result is ignored here.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        } else if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104
                || resultCode == 11103)) {
            Tencent.handleResultData(data, mIUiListener);
        }
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        // Returns false for this screen's override of the base class hook.
        return false;
    }

}
