/*
 * A timetable entry with id and guid as separate strings, a name, a cover, an int count and a list
 * of Teacher authors, all read-only and not Parcelable.
 */
package com.valtelin.birdcampus.model.entity.curriculum;

import com.valtelin.birdcampus.model.entity.Teacher;

import java.util.List;

/**
 * 课程表中的课程
 */
public class Timetable {

    private String id;
    private String guid;
    private String name;
    private String cover;
    private int count;
    private List<Teacher> authors;

    public String getId() {
        return id;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getCount() {
        return count;
    }

    public List<Teacher> getAuthors() {
        return authors;
    }
}
