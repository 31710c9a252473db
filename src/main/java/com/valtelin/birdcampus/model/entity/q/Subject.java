/*
 * Parcelable topic record. Four strings, two int counters and a follow flag go out through
 * writeToParcel and come back, in the same order, through the protected Parcel constructor used by
 * CREATOR. Only the follow flag can change after creation, through setIsFollow.
 */
package com.valtelin.birdcampus.model.entity.q;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 问答话题
 */
public class Subject implements Parcelable {

    private String guid;
    private String name;
    private String info;
    private String icon;
    private int followCount;
    private int questionCount;
    private boolean isFollow;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getIcon() {
        return icon;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    /**
     * The new value is held only in this object; another component sees it only if the object is
     * parcelled again afterwards.
     */
    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guid);
        dest.writeString(this.name);
        dest.writeString(this.info);
        dest.writeString(this.icon);
        dest.writeInt(this.followCount);
        dest.writeInt(this.questionCount);
        // Stored as byte 1 or 0; when read back, any nonzero byte counts as followed.
        dest.writeByte(this.isFollow ? (byte) 1 : (byte) 0);
    }

    public Subject() {
    }

    protected Subject(Parcel in) {
        this.guid = in.readString();
        this.name = in.readString();
        this.info = in.readString();
        this.icon = in.readString();
        this.followCount = in.readInt();
        this.questionCount = in.readInt();
        this.isFollow = in.readByte() != 0;
    }

    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel source) {
            return new Subject(source);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };
}
