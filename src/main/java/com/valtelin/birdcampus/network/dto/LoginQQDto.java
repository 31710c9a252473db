/*
 * Login payload of twelve string fields filled through setters. nickname is the only field with a
 * getter, so it is the one value code can read back after filling.
 */
package com.valtelin.birdcampus.network.dto;

public class LoginQQDto {

    private String openid;
    private String unionid;
    private String nickname;
    private String gender;
    /**
     * Field names keep their snake_case spelling, so a field-based serializer such as Gson writes
     * these exact keys; renaming a field changes the request.
     */
    private String figureurl_qq_1;
    private String figureurl_qq_2;
    /**
     * Flag-like and level-like values are still held as Strings, so numbers or booleans must be
     * converted before they are set.
     */
    private String is_yellow_year_vip;
    private String yellow_year_level;
    private String level;
    private String vip;
    private String province;
    private String city;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setFigureurl_qq_1(String figureurl_qq_1) {
        this.figureurl_qq_1 = figureurl_qq_1;
    }

    public void setFigureurl_qq_2(String figureurl_qq_2) {
        this.figureurl_qq_2 = figureurl_qq_2;
    }

    public void setIs_yellow_year_vip(String is_yellow_year_vip) {
        this.is_yellow_year_vip = is_yellow_year_vip;
    }

    public void setYellow_year_level(String yellow_year_level) {
        this.yellow_year_level = yellow_year_level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
