/*
 * Unbinds QQ by passing the LoginApi unbind request with the key "qq" to SingleTaskExecute, which
 * hands the Boolean result to the listener.
 */
package com.valtelin.birdcampus.network.task.user.bind;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.LoginApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

/**
 * Description: 解绑QQ
 */
public class UnbindQQTask extends SingleTaskExecute<LoginApi, Boolean> implements UnbindTask {
    
    public UnbindQQTask() {
        super(LoginApi.class);
    }
    
    @Override
    public void unbind(OnResultListener<Boolean, NetworkError> listener) {
        // The string key is the only thing that sets this apart from UnbindWeChatTask.
        task(getService().unbind("qq"), listener);
    }
}
