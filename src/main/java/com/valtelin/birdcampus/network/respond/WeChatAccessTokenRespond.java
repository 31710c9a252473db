package com.valtelin.birdcampus.network.respond;

import com.valtelin.birdcampus.model.entity.wechat.WeChatAccessToken;

/**
 * 微信 oauth2/access_token 的应答（出错时带 errcode、errmsg）
 */
public class WeChatAccessTokenRespond extends WeChatAccessToken {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
