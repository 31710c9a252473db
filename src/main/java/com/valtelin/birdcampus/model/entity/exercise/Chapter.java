/*
 * A book chapter that can hold child chapters, so the children lists form a tree. Parceling is
 * recursive: writeTypedList writes each child with this same writeToParcel, and the constructor
 * rebuilds them through Chapter.CREATOR. A whole subtree therefore travels in one parcel.
 */
package com.valtelin.birdcampus.model.entity.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 书的章节
 */
public class Chapter implements Parcelable {

    private int id;
    private String name;
    private String catalog;
    private boolean ex;
    private List<Chapter> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCatalog() {
        return catalog;
    }

    public boolean isEx() {
        return ex;
    }

    public List<Chapter> getChildren() {
        return children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.catalog);
        dest.writeByte(this.ex ? (byte) 1 : (byte) 0);
        // A leaf with null children writes a -1 count and reads back as null, while an empty list
        // stays empty, so code walking the tree must handle both. Only the data limits the depth,
        // since each level adds one more recursive call.
        dest.writeTypedList(this.children);
    }

    public Chapter() {
    }

    protected Chapter(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.catalog = in.readString();
        this.ex = in.readByte() != 0;
        this.children = in.createTypedArrayList(Chapter.CREATOR);
    }

    public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel source) {
            return new Chapter(source);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };
}
