/*
 * A publisher with id, name, fname and icon. id and name can be changed through setters, while
 * fname and icon can only be read. It passes through a Parcel as an int followed by three strings.
 */
package com.valtelin.birdcampus.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 出版社
 */
public class Publisher implements Parcelable {

    private int id;
    private String name;
    private String fname;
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

    public void setName(String name) {
        this.name = name;
    }

    public String getFname() {
        return fname;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, name, fname, icon, and the Parcel constructor mirrors it. A new field
        // must be written and read at the same position in both places.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.fname);
        dest.writeString(this.icon);
    }

    public Publisher() {
    }

    protected Publisher(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.fname = in.readString();
        this.icon = in.readString();
    }

    public static final Creator<Publisher> CREATOR = new Creator<Publisher>() {
        @Override
        public Publisher createFromParcel(Parcel source) {
            return new Publisher(source);
        }

        @Override
        public Publisher[] newArray(int size) {
            return new Publisher[size];
        }
    };
}
