/*
 * A grade with its own id, name and icon plus the id, name and icon of the group it is classified
 * under, carried through a Parcel. Only the three classify fields have setters, so id, name and
 * icon can be read but not changed through these methods.
 */
package com.valtelin.birdcampus.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 年级
 */
public class Grade implements Parcelable {

    private int id;
    private String name;
    private String icon;
    private int classifyId;
    private String classifyName;
    private String classifyIcon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setClassifyIcon(String classifyIcon) {
        this.classifyIcon = classifyIcon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written order is an int, two strings, an int and two strings. The Parcel constructor
        // must read in exactly this order, because a Parcel holds no field names and one swapped
        // read would shift every later value.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeInt(this.classifyId);
        dest.writeString(this.classifyName);
        dest.writeString(this.classifyIcon);
    }

    public Grade() {
    }

    protected Grade(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        this.classifyId = in.readInt();
        this.classifyName = in.readString();
        this.classifyIcon = in.readString();
    }

    public static final Creator<Grade> CREATOR = new Creator<Grade>() {
        @Override
        public Grade createFromParcel(Parcel source) {
            return new Grade(source);
        }

        @Override
        public Grade[] newArray(int size) {
            return new Grade[size];
        }
    };
}
