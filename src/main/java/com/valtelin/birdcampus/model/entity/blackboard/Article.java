/*
 * An article with text fields, an Author, a BSubject, tag and thumbnail string lists, counters, an
 * update time and favorite and thumb-up flags, all carried through a Parcel. Only commentCount and
 * isFavorite have setters; every other field is read-only through these methods.
 */
package com.valtelin.birdcampus.model.entity.blackboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtelin.birdcampus.model.entity.Author;

import java.util.List;

/**
 * 文章
 */
public class Article implements Parcelable {

    private String guid;
    private String title;
    private String summary;
    private String content;
    private Author author;
    private BSubject subject;
    private List<String> tags;
    private List<String> thumbnail;
    private String reprint;
    private boolean original;
    private String share;
    private int visit;
    private int commentCount;
    private int thumbCount;
    private long updateDate;
    /**
     * isFavorite is read by two getters, isIsFavorite and isFavorite, which return the same value.
     * isThumbup has only isIsThumbup and no setter.
     */
    private boolean isFavorite;
    private boolean isThumbup;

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

    public Author getAuthor() {
        return author;
    }

    public BSubject getSubject() {
        return subject;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getThumbnail() {
        return thumbnail;
    }

    public String getReprint() {
        return reprint;
    }

    public boolean isOriginal() {
        return original;
    }

    public String getShare() {
        return share;
    }

    public int getVisit() {
        return visit;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public boolean isIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isIsThumbup() {
        return isThumbup;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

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
        // author and subject go through writeParcelable, which stores each object's class name
        // first and writes a null marker for a null field. The Parcel constructor reads them back
        // with the matching class loaders.
        dest.writeParcelable(this.author, flags);
        dest.writeParcelable(this.subject, flags);
        // writeStringList records a -1 length for a null list, so createStringArrayList restores a
        // null tags or thumbnail list as null rather than as an empty list.
        dest.writeStringList(this.tags);
        dest.writeStringList(this.thumbnail);
        dest.writeString(this.reprint);
        // Booleans travel as one byte, 1 for true and 0 for false. The read side treats any
        // non-zero byte as true.
        dest.writeByte(this.original ? (byte) 1 : (byte) 0);
        dest.writeString(this.share);
        dest.writeInt(this.visit);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.thumbCount);
        // updateDate is a long and must be read with readLong. Reading it as an int would shift
        // the reads of the two flags that follow.
        dest.writeLong(this.updateDate);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isThumbup ? (byte) 1 : (byte) 0);
    }

    public Article() {
    }

    protected Article(Parcel in) {
        this.guid = in.readString();
        this.title = in.readString();
        this.summary = in.readString();
        this.content = in.readString();
        this.author = in.readParcelable(Author.class.getClassLoader());
        this.subject = in.readParcelable(BSubject.class.getClassLoader());
        this.tags = in.createStringArrayList();
        this.thumbnail = in.createStringArrayList();
        this.reprint = in.readString();
        this.original = in.readByte() != 0;
        this.share = in.readString();
        this.visit = in.readInt();
        this.commentCount = in.readInt();
        this.thumbCount = in.readInt();
        this.updateDate = in.readLong();
        this.isFavorite = in.readByte() != 0;
        this.isThumbup = in.readByte() != 0;
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
