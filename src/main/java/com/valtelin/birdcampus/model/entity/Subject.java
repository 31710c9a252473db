/*
 * A subject with id, name and icon, plus a select flag that setSelect changes in place; the other
 * three fields are read-only.
 */
package com.valtelin.birdcampus.model.entity;

/**
 * 科目
 */
public class Subject {

    private int id;
    private String name;
    private String icon;
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
