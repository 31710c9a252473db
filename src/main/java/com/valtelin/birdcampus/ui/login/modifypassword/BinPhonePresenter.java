/*
 * Drives the phone-binding form. It validates the phone, code and password typed into a
 * ModifyPasswordContract.View, then calls the SMS-code and bind-phone network tasks. Each result
 * goes back to the view as a succeed or failure callback. The view is held until onDestroy clears
 * it, so each asynchronous callback checks mView for null before using it. A successful bind also
 * stores the phone in user info and posts a BindPhoneEvent on the default EventBus, and it does
 * this even when the view is already gone.
 */
package com.valtelin.birdcampus.ui.login.modifypassword;

import android.text.TextUtils;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.busevent.BindPhoneEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.user.GetSmsCode;
import com.valtelin.birdcampus.network.task.user.bind.BindPhoneTask;
import com.valtelin.birdcampus.network.task.user.bind.BindPhoneTaskImp;
import com.valtelin.birdcampus.network.task.user.imp.GetSmsCodeImp;
import com.valtelin.birdcampus.utils.Strings;
import com.valtelin.birdcampus.utils.TelephonyUtils;

import org.greenrobot.eventbus.EventBus;

public class BinPhonePresenter implements ModifyPasswordContract.Presenter{

    private ModifyPasswordContract.View mView;
    private GetSmsCode mGetSmsCode;
    private BindPhoneTask mBindPhoneTask;

    /**
     * Registering itself through view.setPresenter connects the fragment's button clicks to this
     * presenter, which is why the activity only needs to construct it.
     */
    public BinPhonePresenter(ModifyPasswordContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mGetSmsCode = new GetSmsCodeImp();
        mBindPhoneTask = new BindPhoneTaskImp();
    }


    @Override
    public void onDestroy() {
        // Pending network callbacks see null afterwards and skip their view updates.
        mView = null;
    }

    @Override
    public void getCode(String phone) {
        // Checks run in order and stop at the first failure, showing one toast: an empty phone
        // first, then a number that TelephonyUtils rejects.
        if (TextUtils.isEmpty(phone)){
            mView.showToast("手机号码还没有输入");
            return;
        }
        if (!TelephonyUtils.isMobileNumber(phone)){
            mView.showToast("请检查手机号码输入");
            return;
        }
        // The progress dialog is hidden by the view's getCodeSucceed or getCodeFailure handler.
        mView.showProgressDialog("获取验证码中");
        mGetSmsCode.getBindPhoneCode(phone, new OnResultListener<BaseRespond, NetworkError>() {
            @Override
            public void onSuccess(BaseRespond result) {
                if (mView != null) {
                    mView.getCodeSucceed();
                }
            }


            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.getCodeFailure(error.getMessage());
                }
            }
        });
    }

    @Override
    public void handle(final String phone, String code, String password) {
        // Validation runs in this order: phone present, phone format, code present, password
        // present, then a length of at least 6. So "12345" is refused with a toast and no request
        // is sent.
        if (TextUtils.isEmpty(phone)){
            mView.showToast("没有填写手机号码");
            return;
        }
        if (!TelephonyUtils.isMobileNumber(phone)){
            mView.showToast("手机号码输入不正确");
            return;
        }
        if (TextUtils.isEmpty(code)){
            mView.showToast("还没有输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)){
            mView.showToast("还没有输入密码");
            return;
        }
        if (password.length() < 6){
            mView.showToast("密码的长度不够6位");
            return;
        }
        // The password is sent as its MD5 from Strings.getMD5, and the code is passed as an
        // Integer parsed from its text.
        mView.showProgressDialog("请稍等..");
        //开始进行绑定
        mBindPhoneTask.bind(phone, Integer.valueOf(code),
                Strings.getMD5(password), new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                //保存绑定号码, 并通知手机绑定更新
                if (result) {
                    // Storing and broadcasting happen only for a true result and before the view
                    // check, so other subscribers learn the new number even if this screen was
                    // destroyed.
                    UserInfoStoreUtils.savePhone(App.getContext(), phone);
                    EventBus.getDefault().post(new BindPhoneEvent(phone));
                }

                if (mView != null){
                    // A false result is reported as a failure with a fixed message, unlike
                    // onFailure, which shows the network error's own message.
                    if (result) {
                        mView.handleSucceed("手机号码绑定成功");
                    } else {
                        mView.handleFailure("绑定失败！");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null){
                    mView.handleFailure(error.getMessage());
                }
            }
        });
    }
}
