/*
 * Holds a single name that is carried through a Parcel. A static helper turns a possibly null
 * TextBook into text.
 */
package com.valtelin.birdcampus.model.entity.curriculum;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 教材版本
 */
public class TextBook implements Parcelable {

    private String name;

    public String getName() {
        return name;
    }

    public static String geTextBookDes(TextBook textBook) {
        // A null textbook yields "". A non-null one returns its name unchanged, which can still be
        // null if no name was set.
        if (textBook == null) {
            return "";
        }
        return textBook.getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    public TextBook() {
    }

    protected TextBook(Parcel in) {
        this.name = in.readString();
    }

    public static final Creator<TextBook> CREATOR = new Creator<TextBook>() {
        @Override
        public TextBook createFromParcel(Parcel source) {
            return new TextBook(source);
        }

        @Override
        public TextBook[] newArray(int size) {
            return new TextBook[size];
        }
    };
}
