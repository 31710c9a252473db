package com.valtelin.birdcampus.network.respond;

import com.valtelin.birdcampus.model.entity.wechat.WeChatUserInfo;

/**
 * 微信 sns/userinfo 的应答（不经 BaseRespond 包装）
 */
public class WeChatUserInfoResp extends WeChatUserInfo {
}
