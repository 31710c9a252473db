package com.valtelin.birdcampus.network.dto;

public class PhoneDto {

    private String phone;
    private int scene;
    private int code;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
