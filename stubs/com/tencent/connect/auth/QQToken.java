/*
 * Stand-in for the Tencent QQ SDK's token (com.tencent.connect.auth.QQToken), which no registry
 * serves. It only holds what Tencent was given.
 */
package com.tencent.connect.auth;

public class QQToken {
    private String mAccessToken;
    private String mOpenId;

    public QQToken(String appId) {
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }
}
