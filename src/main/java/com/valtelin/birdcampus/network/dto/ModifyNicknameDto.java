/*
 * Pairs a guid with nickName, spelled in camel case unlike the lowercase nickname of the login
 * DTOs.
 */
package com.valtelin.birdcampus.network.dto;

public class ModifyNicknameDto {

    private String guid;
    private String nickName;

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
