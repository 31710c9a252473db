/*
 * Validates registration input and runs the SMS-code and registration network tasks for a
 * RegisterContract.View. On success it stores the returned user info and binds the user's guid to
 * the cloud push service. Network callbacks report back only while mView is non-null, and
 * onDestroy clears it.
 */
package com.valtelin.birdcampus.ui.login.register;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.user.GetSmsCode;
import com.valtelin.birdcampus.network.task.user.LoginTask;
import com.valtelin.birdcampus.network.task.user.imp.GetSmsCodeImp;
import com.valtelin.birdcampus.network.task.user.imp.LoginTaskImp;
import com.valtelin.birdcampus.utils.SPUtil;
import com.valtelin.birdcampus.utils.Strings;
import com.valtelin.birdcampus.utils.TelephonyUtils;

public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.View mView;

    private GetSmsCode mGetSmsCode;
    private LoginTask mRegisterTask;

    public RegisterPresenter(RegisterContract.View view) {
        mView = view;
        // Hands itself to the view; the view's reference is what keeps this presenter in use.
        mView.setPresenter(this);

        mGetSmsCode = new GetSmsCodeImp();
        mRegisterTask = new LoginTaskImp();
    }

    @Override
    public void onDestroy() {
        // After this, the network callbacks skip the view. The direct mView calls in getCode and
        // register still assume the view is attached.
        mView = null;
    }

    @Override
    public void getCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            mView.showToast("请输入手机号码");
        } else {
            // The dialog is shown before the number check. The invalid-number branch reports
            // through getCodeFailure, which hides it again.
            mView.showProgressDialog("获取验证码");
            if (TelephonyUtils.isMobileNumber(phone)) {
                mGetSmsCode.getRegisterSmsCode(phone, new OnResultListener<BaseRespond, NetworkError>() {
                    @Override
                    public void onSuccess(BaseRespond result) {
                        if (mView != null) {
                            mView.getCodeSucceed();
                        }
                    }

                    @Override
                    public void onFailure(NetworkError networkError) {
                        if (mView != null) {
                            mView.getCodeFailure(networkError.getMessage());
                        }
                    }
                });
            } else {
                // The number is checked locally, so no request is sent.
                mView.getCodeFailure("手机号码输入不正确");
            }
        }
    }

    @Override
    public void register(String phone, String authCode, String password) {
        // Checks run in order, and the first failure shows a toast and returns before any progress
        // dialog is shown.
        if (TextUtils.isEmpty(phone)) {
            mView.showToast("没有填写手机号码");
            return;
        }
        if (!TelephonyUtils.isMobileNumber(phone)) {
            mView.showToast("手机号码输入不正确");
            return;
        }
        if (TextUtils.isEmpty(authCode)) {
            mView.showToast("还没有输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.showToast("还没有输入密码");
            return;
        }
        // For example, "12345" is rejected and "123456" is accepted.
        if (password.length() < 6) {
            mView.showToast("密码的长度不够6位");
            return;
        }
        mView.showProgressDialog("注册中");
        // The password is passed through Strings.getMD5 rather than sent as typed, and two fixed
        // strings fill the following arguments.
        mRegisterTask.register(phone, authCode, Strings.getMD5(password), "北京", "北京", new OnResultListener<UserInfo, NetworkError>() {
            @Override
            public void onSuccess(UserInfo result) {
                // The user info is saved even if the view has already been detached.
                UserInfoStoreUtils.save(App.getContext(), result);
                // Binding runs asynchronously; registerSucceed is called without waiting for it,
                // so a failed bind is only logged.
                PushServiceFactory.getCloudPushService().bindAccount(result.getGuid(), new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // Records that the push account was bound.
                        SPUtil.putPushAccoutBind(true);
                        Log.e("lmk", "账号绑定成功");
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        Log.e("lmk", "推送账号绑定失败");
                    }
                });
                if (mView != null) {
                    mView.registerSucceed();
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.registerFailure(networkError.getMessage());
                }
            }

        });
    }
}
