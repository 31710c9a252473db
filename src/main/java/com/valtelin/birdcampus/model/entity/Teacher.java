/*
 * A read-only holder of a nickname, an avatar, an introduce text and two int fields, articles and
 * courses. Unlike most neighbouring entities, it is not Parcelable.
 */
package com.valtelin.birdcampus.model.entity;

public class Teacher {

    private String nickname;
    private String avatar;
    private String introduce;
    private int articles;
    private int courses;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getArticles() {
        return articles;
    }

    public int getCourses() {
        return courses;
    }
}
