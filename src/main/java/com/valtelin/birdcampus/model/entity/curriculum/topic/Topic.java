/*
 * A topic with its id, name, cover, info text, grade name, share text, favourite state and count,
 * author, and a list of TopicType entries. It is a Parcelable: writeToParcel and the Parcel
 * constructor use the same order of six strings, an int, a byte for the boolean, a nested Author
 * parcelable and a typed list of TopicType. Only guid, name, cover and favorite have setters.
 * favoriteCount has none and does not change when favorite is set.
 */
package com.valtelin.birdcampus.model.entity.curriculum.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtelin.birdcampus.model.entity.Author;

import java.util.List;

/**
 * 专题
 */
public class Topic implements Parcelable {

    private String guid;
    private String name;
    private String cover;
    private String info;
    private String gradeName;
    private String share;
    private int favoriteCount;
    private boolean favorite;
    private Author author;
    private List<TopicType> types;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getInfo() {
        return info;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getShare() {
        return share;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public Author getAuthor() {
        return author;
    }

    public List<TopicType> getTypes() {
        return types;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guid);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.info);
        dest.writeString(this.gradeName);
        dest.writeString(this.share);
        // favoriteCount is written as a full int and favorite as a single byte (1 or 0); the
        // constructor restores them in that order.
        dest.writeInt(this.favoriteCount);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.author, flags);
        // A typed list leaves out each element's class name, so the constructor must use
        // TopicType.CREATOR; a null types list is written as a -1 count and reads back as null.
        dest.writeTypedList(this.types);
    }

    public Topic() {
    }

    protected Topic(Parcel in) {
        this.guid = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
        this.info = in.readString();
        this.gradeName = in.readString();
        this.share = in.readString();
        this.favoriteCount = in.readInt();
        this.favorite = in.readByte() != 0;
        // The author travels with its class name through writeParcelable, and a null author reads
        // back as null.
        this.author = in.readParcelable(Author.class.getClassLoader());
        this.types = in.createTypedArrayList(TopicType.CREATOR);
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
