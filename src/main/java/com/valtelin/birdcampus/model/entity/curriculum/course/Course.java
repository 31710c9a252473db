/*
 * Course details: text fields, counts, a purchase flag, a Price, a TextBook stored as pb and a
 * list of Author entries. All fields are read-only through getters and are carried through a
 * Parcel with the nested objects included.
 */
package com.valtelin.birdcampus.model.entity.curriculum.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.Price;
import com.valtelin.birdcampus.model.entity.curriculum.TextBook;

import java.util.List;

/**
 * 课程详情
 */
public class Course implements Parcelable {

    private String guid;
    private String name;
    private String cover;
    private String brief;
    private String summary;
    private String share;
    private int count;
    private int buyCount;
    private boolean hasBuy;
    private Price price;
    private TextBook pb;
    private List<Author> authors;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getBrief() {
        return brief;
    }

    public String getSummary() {
        return summary;
    }

    public String getShare() {
        return share;
    }

    public int getCount() {
        return count;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public boolean isHasBuy() {
        return hasBuy;
    }

    public Price getPrice() {
        return price;
    }

    public TextBook getPb() {
        return pb;
    }

    public List<Author> getAuthors() {
        return authors;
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
        dest.writeString(this.brief);
        dest.writeString(this.summary);
        dest.writeString(this.share);
        dest.writeInt(this.count);
        dest.writeInt(this.buyCount);
        // hasBuy travels as one byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte(this.hasBuy ? (byte) 1 : (byte) 0);
        // price and pb use writeParcelable, which stores each class name and writes a null marker
        // for a missing object, so either one can come back null. The reads must stay in price, pb
        // order and use the matching class loaders.
        dest.writeParcelable(this.price, flags);
        dest.writeParcelable(this.pb, flags);
        // authors uses writeTypedList, which omits class names, so the Parcel constructor rebuilds
        // the entries with Author.CREATOR. A null list comes back as null, and this must stay the
        // last field written and read.
        dest.writeTypedList(this.authors);
    }

    public Course() {
    }

    protected Course(Parcel in) {
        this.guid = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
        this.brief = in.readString();
        this.summary = in.readString();
        this.share = in.readString();
        this.count = in.readInt();
        this.buyCount = in.readInt();
        this.hasBuy = in.readByte() != 0;
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.pb = in.readParcelable(TextBook.class.getClassLoader());
        this.authors = in.createTypedArrayList(Author.CREATOR);
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel source) {
            return new Course(source);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };
}
