/*
 * Stand-in for the Tencent QQ SDK's profile call (com.tencent.connect.UserInfo), which no registry
 * serves. There is no QQ service here: the profile request reports an error to its listener.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ服务不可用", null));
        }
    }
}
