/*
 * Unbinds WeChat by passing the LoginApi unbind request with the key "wx" to SingleTaskExecute,
 * which hands the Boolean result to the listener.
 */
package com.valtelin.birdcampus.network.task.user.bind;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.LoginApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

/**
 * Description: 解绑微信
 */
public class UnbindWeChatTask extends SingleTaskExecute<LoginApi, Boolean> implements UnbindTask {
    
    public UnbindWeChatTask() {
        super(LoginApi.class);
    }
    
    @Override
    public void unbind(OnResultListener<Boolean, NetworkError> listener) {
        // Same call as the QQ variant; only the platform key differs.
        task(getService().unbind("wx"), listener);
    }
}
