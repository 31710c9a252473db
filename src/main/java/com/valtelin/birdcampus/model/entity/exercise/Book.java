/*
 * A workbook with an int id, name, icon and its Publisher, passed between Android components as a
 * Parcelable. writeToParcel sends the id, the two strings and then the publisher as a nested
 * parcelable. The Parcel constructor reads them back in the same order.
 */
package com.valtelin.birdcampus.model.entity.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtelin.birdcampus.model.entity.Publisher;

/**
 * 教辅书
 */
public class Book implements Parcelable {

    private int id;
    private String name;
    private String icon;
    private Publisher publisher;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        // The publisher's class name is written with it, so readParcelable needs Publisher's class
        // loader; a null publisher reads back as null.
        dest.writeParcelable(this.publisher, flags);
    }

    public Book() {
    }

    protected Book(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        this.publisher = in.readParcelable(Publisher.class.getClassLoader());
    }

    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel source) {
            return new Book(source);
        }

        @Override
        public Book[] newArray(int size) {
            return new Book[size];
        }
    };
}
