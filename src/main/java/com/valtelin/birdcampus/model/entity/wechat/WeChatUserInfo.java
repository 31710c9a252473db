/*
 * Read-only profile with lowercase names such as headimgurl and unionid kept unchanged. sex is an
 * int here but a String in LoginWechatDto, so copying it needs a conversion such as
 * String.valueOf.
 */
package com.valtelin.birdcampus.model.entity.wechat;

/**
 * 微信 userinfo 接口的字段
 */
public class WeChatUserInfo {

    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String headimgurl;
    private String unionid;

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
