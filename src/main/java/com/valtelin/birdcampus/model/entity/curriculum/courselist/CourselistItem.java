/*
 * A short summary of a course list, with name, cover, summary text and count, read through getters
 * only.
 */
package com.valtelin.birdcampus.model.entity.curriculum.courselist;

public class CourselistItem {

    private String name;
    private String cover;
    private String summary;
    private int count;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getSummary() {
        return summary;
    }

    public int getCount() {
        return count;
    }
}
