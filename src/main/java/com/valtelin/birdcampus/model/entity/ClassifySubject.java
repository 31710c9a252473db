/*
 * A named group with its list of Subject courses; both fields are read-only here.
 */
package com.valtelin.birdcampus.model.entity;

import java.util.List;

public class ClassifySubject {

    private String name;
    private List<Subject> courses;

    public String getName() {
        return name;
    }

    public List<Subject> getCourses() {
        return courses;
    }
}
