/*
 * A subject with an int id, name, ename and icon, passed as a Parcelable that writes the id and
 * then three strings and reads them back in the same order. id, ename and icon have setters but
 * name does not.
 */
package com.valtelin.birdcampus.model.entity.exercise;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 科目
 */
public class Course implements Parcelable {

    private int id;
    private String name;
    private String ename;
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, name, ename, icon, and the Parcel constructor mirrors it; changing only one
     * side would shift the strings into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.ename);
        dest.writeString(this.icon);
    }

    public Course() {
    }

    protected Course(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.ename = in.readString();
        this.icon = in.readString();
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel source) {
            return new Course(source);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };
}
