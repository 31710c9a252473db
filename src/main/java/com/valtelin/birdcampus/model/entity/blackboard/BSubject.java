/*
 * Holds id, name, info and thumbnail read-only and carries them through a Parcel; Article writes
 * it as its subject field.
 */
package com.valtelin.birdcampus.model.entity.blackboard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 黑板报专栏
 */
public class BSubject implements Parcelable {

    private int id;
    private String name;
    private String info;
    private String thumbnail;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads id, name, info and thumbnail in this order. Because this
        // object sits inside Article's parcel, a mismatch here would also shift every Article
        // field written after subject.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.info);
        dest.writeString(this.thumbnail);
    }

    public BSubject() {
    }

    protected BSubject(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.info = in.readString();
        this.thumbnail = in.readString();
    }

    public static final Creator<BSubject> CREATOR = new Creator<BSubject>() {
        @Override
        public BSubject createFromParcel(Parcel source) {
            return new BSubject(source);
        }

        @Override
        public BSubject[] newArray(int size) {
            return new BSubject[size];
        }
    };
}
