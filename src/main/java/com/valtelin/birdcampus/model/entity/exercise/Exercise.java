/*
 * An exercise node that can nest further exercises in children and also hold its EQuestion items.
 * Both lists are parceled as typed lists, children first and items second. The Parcel constructor
 * rebuilds them in that order with Exercise.CREATOR and EQuestion.CREATOR, so swapping the two
 * lines on one side would hand question data to the exercise creator.
 */
package com.valtelin.birdcampus.model.entity.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 练习
 */
public class Exercise implements Parcelable {

    private String id;
    private String num;
    private String content;
    private boolean group;
    private List<Exercise> children;
    private List<EQuestion> items;

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getContent() {
        return content;
    }

    public boolean isGroup() {
        return group;
    }

    public List<Exercise> getChildren() {
        return children;
    }

    public List<EQuestion> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.num);
        dest.writeString(this.content);
        dest.writeByte(this.group ? (byte) 1 : (byte) 0);
        // Each list is written with its own count in front, or -1 for null, which is how the
        // reader knows where children end and items begin.
        dest.writeTypedList(this.children);
        dest.writeTypedList(this.items);
    }

    public Exercise() {
    }

    protected Exercise(Parcel in) {
        this.id = in.readString();
        this.num = in.readString();
        this.content = in.readString();
        this.group = in.readByte() != 0;
        this.children = in.createTypedArrayList(Exercise.CREATOR);
        this.items = in.createTypedArrayList(EQuestion.CREATOR);
    }

    public static final Creator<Exercise> CREATOR = new Creator<Exercise>() {
        @Override
        public Exercise createFromParcel(Parcel source) {
            return new Exercise(source);
        }

        @Override
        public Exercise[] newArray(int size) {
            return new Exercise[size];
        }
    };
}
