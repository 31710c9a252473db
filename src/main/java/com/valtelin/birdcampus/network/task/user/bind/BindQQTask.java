/*
 * Declares QQ binding from a QQ token, an open id and an access token. Success delivers a String,
 * which BindQQTaskImp fills with the QQ nickname.
 */
package com.valtelin.birdcampus.network.task.user.bind;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;
import com.tencent.connect.auth.QQToken;

public interface BindQQTask extends BaseTask {
    
    /**
     * 这一步需要返回QQ昵称,同时需要QQ openid,同样需要http获取到unionid
     */
    void bind(QQToken token, String openid, String access_token, OnResultListener<String, NetworkError> listener);
}
