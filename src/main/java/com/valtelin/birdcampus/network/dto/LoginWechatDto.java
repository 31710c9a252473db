/*
 * Login payload of six strings set through setters; only nickname has a getter. sex is a String
 * here although WeChatUserInfo.getSex returns an int, so it must be converted, for example 1 to
 * "1".
 */
package com.valtelin.birdcampus.network.dto;

public class LoginWechatDto {

    private String unionid;
    private String nickname;
    private String headimgurl;
    private String sex;
    private String province;
    private String city;

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
