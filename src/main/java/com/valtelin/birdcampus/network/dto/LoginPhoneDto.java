/*
 * Holds phone and password as plain strings, set through setters and not readable back here.
 */
package com.valtelin.birdcampus.network.dto;

public class LoginPhoneDto {

    private String phone;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
