/*
 * Public profile of a user: UserInfo's fields plus a thumbnail and a teacher flag, passed between
 * screens as a Parcelable.
 */
package com.valtelin.birdcampus.model.entity;

import android.os.Parcel;

/**
 * 作者（用户的公开信息）
 */
public class Author extends UserInfo {

    private String thumbnail;
    private boolean teacher;

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isTeacher() {
        return teacher;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, and the parcel constructor reads the superclass first, so
        // the field order must match on both sides.
        super.writeToParcel(dest, flags);
        dest.writeString(this.thumbnail);
        // Stored as one byte, 1 or 0; any non-zero byte reads back as true.
        dest.writeByte(this.teacher ? (byte) 1 : (byte) 0);
    }

    public Author() {
    }

    protected Author(Parcel in) {
        super(in);
        this.thumbnail = in.readString();
        this.teacher = in.readByte() != 0;
    }

    public static final Creator<Author> CREATOR = new Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel source) {
            return new Author(source);
        }

        @Override
        public Author[] newArray(int size) {
            return new Author[size];
        }
    };
}
