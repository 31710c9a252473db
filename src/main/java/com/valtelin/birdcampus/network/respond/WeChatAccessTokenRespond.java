package com.valtelin.birdcampus.network.respond;

import com.valtelin.birdcampus.model.entity.wechat.WeChatAccessToken;

/**
 * 微信 sns/oauth2/access_token 的应答（不经 BaseRespond 包装）
 */
public class WeChatAccessTokenRespond extends WeChatAccessToken {
}
