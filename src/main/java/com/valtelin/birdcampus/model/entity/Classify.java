/*
 * Holds an id, name, icon and Grade; only the grade has a getter, and the other three fields are
 * write-only here.
 */
package com.valtelin.birdcampus.model.entity;

/**
 * 用户所选的学段年级
 */
public class Classify {

    private int id;
    private String name;
    private String icon;
    private Grade grade;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Grade getGrade() {
        return grade;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }
}
