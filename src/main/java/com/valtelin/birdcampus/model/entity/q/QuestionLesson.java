/*
 * Parcelable holder of three strings, id, name and num, with getters only. writeToParcel and the
 * Parcel constructor exchange them in the order id, name, num.
 */
package com.valtelin.birdcampus.model.entity.q;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 问题关联的课时
 */
public class QuestionLesson implements Parcelable {

    private String id;
    private String name;
    private String num;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.num);
    }

    public QuestionLesson() {
    }

    protected QuestionLesson(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.num = in.readString();
    }

    public static final Creator<QuestionLesson> CREATOR = new Creator<QuestionLesson>() {
        @Override
        public QuestionLesson createFromParcel(Parcel source) {
            return new QuestionLesson(source);
        }

        @Override
        public QuestionLesson[] newArray(int size) {
            return new QuestionLesson[size];
        }
    };
}
