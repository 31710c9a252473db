/*
 * A subclass of the curriculum topic type that adds no fields. Its Parcel constructor passes the
 * whole read to the superclass, and its own CREATOR makes unparcelling return this subclass.
 */
package com.valtelin.birdcampus.model.entity;

import android.os.Parcel;

/**
 * 首页专题块打开的专题
 */
public class Topic extends com.valtelin.birdcampus.model.entity.curriculum.topic.Topic {

    public Topic() {
    }

    protected Topic(Parcel in) {
        super(in);
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
