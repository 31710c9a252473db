/*
 * Declares two WeChat OAuth steps as callbacks. getAccessToken trades an app id, a secret and an
 * authorization code for an access token. getUserInfo uses an access token and an open id to fetch
 * the WeChat user profile.
 */
package com.valtelin.birdcampus.network.task.user;

import com.valtelin.birdcampus.model.entity.wechat.WeChatAccessToken;
import com.valtelin.birdcampus.model.entity.wechat.WeChatUserInfo;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

public interface GetWeChatInfoTask extends BaseTask {
    
    void getAccessToken(String appId, String secret, String code, OnResultListener<WeChatAccessToken, NetworkError> listener);
    
    void getUserInfo(String accessToken, String openId, OnResultListener<WeChatUserInfo, NetworkError> listener);
}
