/*
 * Holds an image's url and a thumbnail and moves them through a Parcel; only thumbnail has a
 * setter, so url is read-only.
 */
package com.valtelin.birdcampus.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageBean implements Parcelable {

    private String url;
    private String thumbnail;

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // url goes first and thumbnail second, and the Parcel constructor reads them back in that
        // same order. A null string is written as null and read back as null.
        dest.writeString(this.url);
        dest.writeString(this.thumbnail);
    }

    public ImageBean() {
    }

    protected ImageBean(Parcel in) {
        this.url = in.readString();
        this.thumbnail = in.readString();
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel source) {
            return new ImageBean(source);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
