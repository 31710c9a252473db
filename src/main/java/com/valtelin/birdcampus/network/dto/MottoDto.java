package com.valtelin.birdcampus.network.dto;

public class MottoDto {

    private String userid;
    private String content;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
