/*
 * Read-only pair; the field keeps its snake_case name, which the getter getAccess_token mirrors.
 */
package com.valtelin.birdcampus.model.entity.wechat;

/**
 * 微信 access_token 接口的字段
 */
public class WeChatAccessToken {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
