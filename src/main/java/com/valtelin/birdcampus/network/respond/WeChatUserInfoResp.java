package com.valtelin.birdcampus.network.respond;

import com.valtelin.birdcampus.model.entity.wechat.WeChatUserInfo;

/**
 * 微信 sns/userinfo 的应答（出错时带 errcode、errmsg）
 */
public class WeChatUserInfoResp extends WeChatUserInfo {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
