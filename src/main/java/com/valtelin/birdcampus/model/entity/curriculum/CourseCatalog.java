/*
 * A catalog node with guid, name, num, a LessonContentType and a list of child nodes of the same
 * class. A whole catalog therefore forms a tree that is walked through getChildren.
 */
package com.valtelin.birdcampus.model.entity.curriculum;

import java.util.List;

/**
 * 课程目录（章与课时）
 */
public class CourseCatalog {

    private String guid;
    private String name;
    private String num;
    private LessonContentType type;
    private List<CourseCatalog> children;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public LessonContentType getType() {
        return type;
    }

    public List<CourseCatalog> getChildren() {
        return children;
    }
}
