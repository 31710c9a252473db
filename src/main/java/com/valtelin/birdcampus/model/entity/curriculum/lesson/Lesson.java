/*
 * Models one lesson: its ids and text, the course it belongs to, where its media comes from, its
 * content type and an optional VideoConfig holding head and tail values. Only quality and
 * localSource have setters, so those two can be changed after the lesson arrives while the rest
 * stays as received. Lesson and its nested VideoConfig are both Parcelable. Lesson writes its
 * strings, a byte for canPlay, then type and config as nested parcelables, and the Parcel
 * constructor must read them in that same sequence.
 */
package com.valtelin.birdcampus.model.entity.curriculum.lesson;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtelin.birdcampus.model.entity.curriculum.LessonContentType;

/**
 * 课时
 */
public class Lesson implements Parcelable {

    private String guid;
    private String name;
    private String num;
    private String summary;
    private String cover;
    private String share;
    private String course;
    private String courseName;
    private String resource;
    private String url;
    private String quality;
    private String localSource;
    private boolean canPlay;
    private LessonContentType type;
    private VideoConfig config;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getSummary() {
        return summary;
    }

    public String getCover() {
        return cover;
    }

    public String getShare() {
        return share;
    }

    public String getCourse() {
        return course;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getResource() {
        return resource;
    }

    public String getUrl() {
        return url;
    }

    public String getQuality() {
        return quality;
    }

    /**
     * Both quality and localSource are part of writeToParcel, so values set through these setters
     * survive passing the lesson to another component.
     */
    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getLocalSource() {
        return localSource;
    }

    public void setLocalSource(String localSource) {
        this.localSource = localSource;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public LessonContentType getType() {
        return type;
    }

    public VideoConfig getConfig() {
        return config;
    }

    /**
     * 片头片尾
     */
    public static class VideoConfig implements Parcelable {

        /**
         * head and tail are written and read as two strings in that order; either may be null, and
         * Parcel carries a null string as null.
         */
        private String head;
        private String tail;

        public String getHead() {
            return head;
        }

        public String getTail() {
            return tail;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.head);
            dest.writeString(this.tail);
        }

        public VideoConfig() {
        }

        protected VideoConfig(Parcel in) {
            this.head = in.readString();
            this.tail = in.readString();
        }

        public static final Creator<VideoConfig> CREATOR = new Creator<VideoConfig>() {
            @Override
            public VideoConfig createFromParcel(Parcel source) {
                return new VideoConfig(source);
            }

            @Override
            public VideoConfig[] newArray(int size) {
                return new VideoConfig[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the format: twelve strings from guid to localSource, one byte for canPlay,
     * then type and config. A new field must go in at the same spot in the Parcel constructor, or
     * every value after it is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guid);
        dest.writeString(this.name);
        dest.writeString(this.num);
        dest.writeString(this.summary);
        dest.writeString(this.cover);
        dest.writeString(this.share);
        dest.writeString(this.course);
        dest.writeString(this.courseName);
        dest.writeString(this.resource);
        dest.writeString(this.url);
        dest.writeString(this.quality);
        dest.writeString(this.localSource);
        dest.writeByte(this.canPlay ? (byte) 1 : (byte) 0);
        // type and config go through writeParcelable, which stores each one's class name, so
        // either may be null and still read back as null.
        dest.writeParcelable(this.type, flags);
        dest.writeParcelable(this.config, flags);
    }

    public Lesson() {
    }

    protected Lesson(Parcel in) {
        this.guid = in.readString();
        this.name = in.readString();
        this.num = in.readString();
        this.summary = in.readString();
        this.cover = in.readString();
        this.share = in.readString();
        this.course = in.readString();
        this.courseName = in.readString();
        this.resource = in.readString();
        this.url = in.readString();
        this.quality = in.readString();
        this.localSource = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel stores.
        this.canPlay = in.readByte() != 0;
        // The class loaders come from the expected types, so readParcelable can find
        // LessonContentType and VideoConfig when rebuilding them.
        this.type = in.readParcelable(LessonContentType.class.getClassLoader());
        this.config = in.readParcelable(VideoConfig.class.getClassLoader());
    }

    public static final Creator<Lesson> CREATOR = new Creator<Lesson>() {
        @Override
        public Lesson createFromParcel(Parcel source) {
            return new Lesson(source);
        }

        @Override
        public Lesson[] newArray(int size) {
            return new Lesson[size];
        }
    };
}
