package com.valtelin.birdcampus.network.dto;

public class RegisterDto {

    private String phone;
    private String code;
    private String password;
    private String province;
    private String city;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
