/*
 * Question record that Android can pass between components as a Parcelable. writeToParcel flattens
 * every field in a fixed order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Only the follow flag can change after creation, through
 * setIsFollow; every other field has a getter only.
 */
package com.valtelin.birdcampus.model.entity.q;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtelin.birdcampus.model.entity.ImageBean;

import java.util.List;

/**
 * 问题
 */
public class Question implements Parcelable {

    private String guid;
    private String title;
    private String summary;
    private String content;
    private String share;
    private List<ImageBean> images;
    private List<String> tags;
    private List<String> huatis;
    /**
     * Nested Parcelable written with writeParcelable, so it may be null.
     */
    private QuestionLesson lesson;
    private int answerCount;
    private int followCount;
    private boolean isFollow;

    public String getGuid() {
        return guid;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public String getShare() {
        return share;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getHuatis() {
        return huatis;
    }

    public QuestionLesson getLesson() {
        return lesson;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    /**
     * isIsFollow and isFollow both return the same field, so either name gives the value last set
     * by setIsFollow.
     */
    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isFollow() {
        return isFollow;
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guid);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.content);
        dest.writeString(this.share);
        dest.writeTypedList(this.images);
        dest.writeStringList(this.tags);
        dest.writeStringList(this.huatis);
        dest.writeParcelable(this.lesson, flags);
        dest.writeInt(this.answerCount);
        dest.writeInt(this.followCount);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isFollow ? (byte) 1 : (byte) 0);
    }

    public Question() {
    }

    protected Question(Parcel in) {
        this.guid = in.readString();
        this.title = in.readString();
        this.summary = in.readString();
        this.content = in.readString();
        this.share = in.readString();
        this.images = in.createTypedArrayList(ImageBean.CREATOR);
        this.tags = in.createStringArrayList();
        this.huatis = in.createStringArrayList();
        // The lesson's class loader is passed so that readParcelable can find the QuestionLesson
        // class when it rebuilds the object.
        this.lesson = in.readParcelable(QuestionLesson.class.getClassLoader());
        this.answerCount = in.readInt();
        this.followCount = in.readInt();
        this.isFollow = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild a Question and newArray to allocate typed arrays
     * of it.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
