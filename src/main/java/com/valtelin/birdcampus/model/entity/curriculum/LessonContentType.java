/*
 * Pairs a value string with a name and carries both through a Parcel. value is reached through
 * getValue, and name only through toString.
 */
package com.valtelin.birdcampus.model.entity.curriculum;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课时或资料的内容类型
 */
public class LessonContentType implements Parcelable {

    private String value;
    private String name;

    public String getValue() {
        return value;
    }

    /** The type's name as the backend gives it (附件, 视频…), which the material lists show. */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // value is written before name and read back in that order. toString returns the stored
        // name unchanged, so it yields null when no name was set.
        dest.writeString(this.value);
        dest.writeString(this.name);
    }

    public LessonContentType() {
    }

    protected LessonContentType(Parcel in) {
        this.value = in.readString();
        this.name = in.readString();
    }

    public static final Creator<LessonContentType> CREATOR = new Creator<LessonContentType>() {
        @Override
        public LessonContentType createFromParcel(Parcel source) {
            return new LessonContentType(source);
        }

        @Override
        public LessonContentType[] newArray(int size) {
            return new LessonContentType[size];
        }
    };
}
