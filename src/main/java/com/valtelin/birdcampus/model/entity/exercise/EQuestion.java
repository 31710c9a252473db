/*
 * One exercise question, which may be a group whose sub-questions sit in children. The group and
 * show flags each travel as one byte. Children are parceled recursively through this class's own
 * CREATOR, so a group with nested questions round-trips as a single tree.
 */
package com.valtelin.birdcampus.model.entity.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 练习中的一道题
 */
public class EQuestion implements Parcelable {

    private String id;
    private String num;
    private String content;
    private String value;
    private boolean group;
    private boolean show;
    private List<EQuestion> children;

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getContent() {
        return content;
    }

    public String getValue() {
        return value;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isShow() {
        return show;
    }

    public List<EQuestion> getChildren() {
        return children;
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
        dest.writeString(this.value);
        // The two booleans go out as separate bytes, group first and then show, and each is read
        // back with "!= 0"; bytes 1 and 0 restore group as true and show as false.
        dest.writeByte(this.group ? (byte) 1 : (byte) 0);
        dest.writeByte(this.show ? (byte) 1 : (byte) 0);
        // Children use the typed-list format with a count in front; after the round trip a null
        // list stays null and an empty list stays empty.
        dest.writeTypedList(this.children);
    }

    public EQuestion() {
    }

    protected EQuestion(Parcel in) {
        this.id = in.readString();
        this.num = in.readString();
        this.content = in.readString();
        this.value = in.readString();
        this.group = in.readByte() != 0;
        this.show = in.readByte() != 0;
        this.children = in.createTypedArrayList(EQuestion.CREATOR);
    }

    public static final Creator<EQuestion> CREATOR = new Creator<EQuestion>() {
        @Override
        public EQuestion createFromParcel(Parcel source) {
            return new EQuestion(source);
        }

        @Override
        public EQuestion[] newArray(int size) {
            return new EQuestion[size];
        }
    };
}
