/*
 * Pairs a grade's id and name with its list of Subject entries. Only the list can be replaced:
 * setCourses stores the given list object itself.
 */
package com.valtelin.birdcampus.model.entity;

import java.util.List;

/**
 * 年级（学段）及其科目
 */
public class GradeSubject {

    private int id;
    private String name;
    private List<Subject> courses;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Subject> getCourses() {
        return courses;
    }

    public void setCourses(List<Subject> courses) {
        this.courses = courses;
    }
}
