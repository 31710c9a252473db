/*
 * Carries comment content and a userid; it has setters only, so nothing here reads them back.
 */
package com.valtelin.birdcampus.network.dto;

public class CommentDto {

    private String content;
    private String userid;

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
