/*
 * A material entry with name, summary, online and ref strings and a LessonContentType, whose
 * toString yields the type's name.
 */
package com.valtelin.birdcampus.model.entity.curriculum;

/**
 * 课程资料
 */
public class Material {

    private String name;
    private String summary;
    private String online;
    private String ref;
    private LessonContentType type;

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getOnline() {
        return online;
    }

    public String getRef() {
        return ref;
    }

    public LessonContentType getType() {
        return type;
    }
}
