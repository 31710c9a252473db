/*
 * Holds one answer's data (its author, text, counts, flags, images and parent question) and lets
 * it travel between Android components through a Parcel. Setters store values as given, and the
 * two count getters clamp negatives to zero on read. writeToParcel and the Parcel constructor form
 * a matched pair. The creator calls the constructor, which reads the fields back in exactly the
 * order they were written.
 */
package com.valtelin.birdcampus.model.entity.q;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.ImageBean;

import java.util.List;

/**
 * 回答
 */

public class Answer implements Parcelable {

    /**
     * Stored and returned as set, with no clamping, unlike commentCount and thumbCount.
     */
    private int answerCount;
    private Author author;
    private int commentCount;
    private String content;
    private boolean excellent;
    private int favoriteCount;
    private String guid;
    private boolean isFavorite;
    private boolean isThumbup;
    private int thumbCount;
    private long updateDate;

    private List<ImageBean> images;
    private String summary;
    private int visit;
    private String share;
    private Question question;

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public int getCommentCount() {
        // Clamps on read only. After setCommentCount(-3) this returns 0, but the field keeps -3,
        // and writeToParcel copies -3 into the parcel.
        if (commentCount < 0) {
            return 0;
        }
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isExcellent() {
        return excellent;
    }

    public void setExcellent(boolean excellent) {
        this.excellent = excellent;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * This pair and isFavorite/setFavorite below read and write the same field, so a value set
     * through either one is seen by both.
     */
    public boolean isIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * Shares the isThumbup field with isThumbup/setThumbup below.
     */
    public boolean isIsThumbup() {
        return isThumbup;
    }

    public void setIsThumbup(boolean isThumbup) {
        this.isThumbup = isThumbup;
    }

    public int getThumbCount() {
        // Same read-time clamping as getCommentCount: a stored -1 reads as 0, while the parcel
        // still carries -1.
        if (thumbCount < 0) {
            return 0;
        }
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }


    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isThumbup() {
        return isThumbup;
    }

    public void setThumbup(boolean thumbup) {
        isThumbup = thumbup;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getVisit() {
        return visit;
    }

    public void setVisit(int visit) {
        this.visit = visit;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public Answer() {
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. The Parcel constructor must read the same types
        // in the same order, since a Parcel stores no field names. Inserting or moving one write
        // without the matching read shifts every later value.
        dest.writeInt(this.answerCount);
        dest.writeParcelable(this.author, flags);
        dest.writeInt(this.commentCount);
        dest.writeString(this.content);
        // Booleans go out as one byte, 1 or 0, and come back true for any nonzero byte.
        dest.writeByte(this.excellent ? (byte) 1 : (byte) 0);
        dest.writeInt(this.favoriteCount);
        dest.writeString(this.guid);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isThumbup ? (byte) 1 : (byte) 0);
        dest.writeInt(this.thumbCount);
        dest.writeLong(this.updateDate);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null rather than an empty list.
        dest.writeTypedList(this.images);
        dest.writeString(this.summary);
        dest.writeInt(this.visit);
        dest.writeString(this.share);
        // writeParcelable records the object's class name before its data, so null is carried as
        // null and the constructor needs a class loader to find Question again.
        dest.writeParcelable(this.question, flags);
    }

    protected Answer(Parcel in) {
        this.answerCount = in.readInt();
        // The loader of the expected class resolves the class name that writeParcelable recorded.
        this.author = in.readParcelable(Author.class.getClassLoader());
        this.commentCount = in.readInt();
        this.content = in.readString();
        this.excellent = in.readByte() != 0;
        this.favoriteCount = in.readInt();
        this.guid = in.readString();
        this.isFavorite = in.readByte() != 0;
        this.isThumbup = in.readByte() != 0;
        this.thumbCount = in.readInt();
        this.updateDate = in.readLong();
        // Rebuilds each element through ImageBean's CREATOR, so ImageBean must stay Parcelable.
        this.images = in.createTypedArrayList(ImageBean.CREATOR);
        this.summary = in.readString();
        this.visit = in.readInt();
        this.share = in.readString();
        this.question = in.readParcelable(Question.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name when it unparcels an Answer, for example from a
     * Bundle. createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<Answer> CREATOR = new Parcelable.Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel source) {
            return new Answer(source);
        }

        @Override
        public Answer[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the creator contract expects.
            return new Answer[size];
        }
    };
}
