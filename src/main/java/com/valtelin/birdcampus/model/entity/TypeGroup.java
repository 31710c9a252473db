/*
 * A grade group with id, name, icon and a list of Grade entries, carried through a Parcel together
 * with all its grades.
 */
package com.valtelin.birdcampus.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 学段（年级分组）
 */
public class TypeGroup implements Parcelable {

    private int id;
    private String name;
    private String icon;
    private List<Grade> grades;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<Grade> getGrades() {
        return grades;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        // writeTypedList writes each Grade's fields without a class name, so the Parcel
        // constructor must rebuild them with Grade.CREATOR. A null list is written as a -1 length
        // and read back as null, not as an empty list.
        dest.writeTypedList(this.grades);
    }

    public TypeGroup() {
    }

    protected TypeGroup(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        this.grades = in.createTypedArrayList(Grade.CREATOR);
    }

    public static final Creator<TypeGroup> CREATOR = new Creator<TypeGroup>() {
        @Override
        public TypeGroup createFromParcel(Parcel source) {
            return new TypeGroup(source);
        }

        @Override
        public TypeGroup[] newArray(int size) {
            return new TypeGroup[size];
        }
    };
}
