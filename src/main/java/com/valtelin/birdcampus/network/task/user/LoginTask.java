/*
 * Declares the login entry points: phone and password, a WeChat SendAuth response, or a QQ token
 * with its access token and open id. It also declares registration. Every call reports a UserInfo
 * or a NetworkError.
 */
package com.valtelin.birdcampus.network.task.user;

import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Description: 登录TASK
 */
public interface LoginTask extends BaseTask {
    
    void loginByPhone(String phone, String password, OnResultListener<UserInfo, NetworkError> listener);
    
    void loginByWechat(SendAuth.Resp resp, OnResultListener<UserInfo, NetworkError> listener);
    
    void loginByQQ(QQToken token, String accessToken, String openid, OnResultListener<UserInfo,  NetworkError> listener);
    
    /**
     * Registration also yields a UserInfo, so the caller can treat a newly created account the
     * same way as a login result.
     */
    void register(String phone, String code, String pwd, String inviteCode, String gradeId, OnResultListener<UserInfo, NetworkError> listener);
}
