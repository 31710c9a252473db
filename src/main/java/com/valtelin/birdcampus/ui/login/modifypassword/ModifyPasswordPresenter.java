/*
 * Drives the password-change form. It validates input from a ModifyPasswordContract.View and
 * requests a modify-password SMS code through GetSmsCode. It then submits the phone, the code and
 * the MD5 of the new password through UserTask.modifyPassword. Results return to the view through
 * the contract callbacks, each guarded by a null check because onDestroy clears the view while
 * requests may still be pending.
 */
package com.valtelin.birdcampus.ui.login.modifypassword;

import android.text.TextUtils;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.user.GetSmsCode;
import com.valtelin.birdcampus.network.task.user.UserTask;
import com.valtelin.birdcampus.network.task.user.imp.GetSmsCodeImp;
import com.valtelin.birdcampus.network.task.user.imp.UserTaskImp;
import com.valtelin.birdcampus.utils.Strings;
import com.valtelin.birdcampus.utils.TelephonyUtils;

public class ModifyPasswordPresenter implements ModifyPasswordContract.Presenter {


    private ModifyPasswordContract.View mView;
    private GetSmsCode mGetSmsCode;
    private UserTask mUserTask;

    /**
     * Calling setPresenter here links the fragment's button clicks to this instance.
     */
    public ModifyPasswordPresenter(ModifyPasswordContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mGetSmsCode = new GetSmsCodeImp();
        mUserTask = new UserTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

    @Override
    public void getCode(String phone) {
        // Same checks and messages as the bind-phone code request: an empty phone first, then the
        // TelephonyUtils format check.
        if (TextUtils.isEmpty(phone)) {
            mView.showToast("手机号码还没有输入");
            return;
        }
        if (!TelephonyUtils.isMobileNumber(phone)) {
            mView.showToast("请检查手机号码输入");
            return;
        }
        mView.showProgressDialog("获取验证码中");
        mGetSmsCode.geModifySmsCode(phone, new OnResultListener<BaseRespond, NetworkError>() {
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
    public void handle(String phone, String code, String password) {
        // Checks stop at the first failing rule; a six-character password such as "abcdef" passes
        // the length rule, while "abc12" does not.
        if (TextUtils.isEmpty(phone)) {
            mView.showToast("没有填写手机号码");
            return;
        }
        if (!TelephonyUtils.isMobileNumber(phone)) {
            mView.showToast("手机号码输入不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showToast("还没有输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.showToast("还没有输入密码");
            return;
        }
        if (password.length() < 6) {
            mView.showToast("密码的长度不够6位");
            return;
        }
        mView.showProgressDialog("修改中..");
        // Unlike the bind-phone flow, the code is sent as the raw string and nothing is stored
        // locally on success.
        mUserTask.modifyPassword(phone, code, Strings.getMD5(password), new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (mView != null) {
                    // A false result maps to a fixed failure message, while onFailure passes on
                    // the network error's own message.
                    if (result) {
                        mView.handleSucceed("密码修改成功");
                    } else {
                        mView.handleFailure("修改失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.handleFailure(error.getMessage());
                }
            }
        });
    }
}
