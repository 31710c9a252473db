/*
 * A province with id, name and first letter that sorts by its first letter. It passes through a
 * Parcel as three strings in the order id, name, firstLetter.
 */
package com.valtelin.birdcampus.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 省份
 */
public class Province implements Comparable<Province>, Parcelable {

    private String id;
    private String name;
    private String firstLetter;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    @Override
    public int compareTo(Province o) {
        // A null first letter on either side counts as "", which sorts before any non-empty
        // letter; for example, null against "B" gives "".compareTo("B") < 0. The comparison is
        // case-sensitive, so "a" (97) sorts after "B" (66). Two provinces with the same letter
        // compare as 0, so a stable sort keeps them in their input order.
        String a = firstLetter == null ? "" : firstLetter;
        String b = o.firstLetter == null ? "" : o.firstLetter;
        return a.compareTo(b);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.firstLetter);
    }

    public Province() {
    }

    protected Province(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.firstLetter = in.readString();
    }

    public static final Creator<Province> CREATOR = new Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel source) {
            return new Province(source);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };
}
