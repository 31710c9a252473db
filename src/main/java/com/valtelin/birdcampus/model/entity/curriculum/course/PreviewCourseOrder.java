/*
 * Describes a course order as previewed before purchase: the course's id and text, whether it is
 * free, its Price and a list of Coupon objects. It is a Parcelable, and writeToParcel and the
 * Parcel constructor must agree on field order and types. The nested price and coupons go through
 * their own Parcelable code.
 */
package com.valtelin.birdcampus.model.entity.curriculum.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.valtelin.birdcampus.model.entity.Price;

import java.util.List;

/**
 * 下单前预览的课程订单
 */
public class PreviewCourseOrder implements Parcelable {

    private String guid;
    private String name;
    private String cover;
    private String summary;
    private boolean free;
    private Price price;
    private List<Coupon> coupons;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isFree() {
        return free;
    }

    public Price getPrice() {
        return price;
    }

    public List<Coupon> getCoupons() {
        return coupons;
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
        dest.writeString(this.summary);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.free ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name ahead of the object, so readParcelable needs
        // Price's class loader; a null price round-trips as null.
        dest.writeParcelable(this.price, flags);
        // writeTypedList writes only element contents after a count, or -1 for a null list, so the
        // reader must supply Coupon.CREATOR. A null list comes back null and an empty list comes
        // back empty.
        dest.writeTypedList(this.coupons);
    }

    public PreviewCourseOrder() {
    }

    protected PreviewCourseOrder(Parcel in) {
        this.guid = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
        this.summary = in.readString();
        this.free = in.readByte() != 0;
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.coupons = in.createTypedArrayList(Coupon.CREATOR);
    }

    public static final Creator<PreviewCourseOrder> CREATOR = new Creator<PreviewCourseOrder>() {
        @Override
        public PreviewCourseOrder createFromParcel(Parcel source) {
            return new PreviewCourseOrder(source);
        }

        @Override
        public PreviewCourseOrder[] newArray(int size) {
            return new PreviewCourseOrder[size];
        }
    };
}
