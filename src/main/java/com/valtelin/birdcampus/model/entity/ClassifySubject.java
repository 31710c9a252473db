package com.valtelin.birdcampus.model.entity;

import java.util.List;

public class ClassifySubject {

    private String name;
    private List<GradeSubject> courses;

    public String getName() {
        return name;
    }

    public List<GradeSubject> getCourses() {
        return courses;
    }
}
