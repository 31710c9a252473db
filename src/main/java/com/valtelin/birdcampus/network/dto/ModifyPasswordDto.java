package com.valtelin.birdcampus.network.dto;

public class ModifyPasswordDto {

    private String phone;
    private String code;
    private String newPassword;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
