/*
 * A pair of ints, a type code and a count, carried in Topic's types list. It is Parcelable and
 * writes type then count, which the Parcel constructor reads back in the same order. Topic
 * rebuilds its list through this CREATOR.
 */
package com.valtelin.birdcampus.model.entity.curriculum.topic;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicType implements Parcelable {

    private int type;
    private int count;

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.count);
    }

    public TopicType() {
    }

    protected TopicType(Parcel in) {
        this.type = in.readInt();
        this.count = in.readInt();
    }

    public static final Creator<TopicType> CREATOR = new Creator<TopicType>() {
        @Override
        public TopicType createFromParcel(Parcel source) {
            return new TopicType(source);
        }

        @Override
        public TopicType[] newArray(int size) {
            return new TopicType[size];
        }
    };
}
