package com.valtelin.birdcampus.model.entity.curriculum;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课时或资料的内容类型
 */
public class LessonContentType implements Parcelable {

    private String value;

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
    }

    public LessonContentType() {
    }

    protected LessonContentType(Parcel in) {
        this.value = in.readString();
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
