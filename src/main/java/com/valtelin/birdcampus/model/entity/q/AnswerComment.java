/*
 * Comment record whose author can be replaced through setAuthor. Content and the long commentDate
 * have getters only, so they keep whatever values the object was built with.
 */
package com.valtelin.birdcampus.model.entity.q;

import com.valtelin.birdcampus.model.entity.UserInfo;

/**
 * 回答的评论
 */
public class AnswerComment {

    private UserInfo author;
    private String content;
    private long commentDate;

    public UserInfo getAuthor() {
        return author;
    }

    public void setAuthor(UserInfo author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public long getCommentDate() {
        return commentDate;
    }
}
