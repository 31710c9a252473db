/*
 * A coupon with guid, title and body text, an int policy, cheap and condition as doubles, discount
 * and needPay as floats, and an end time as a long. All fields are read-only through getters and
 * are carried through a Parcel.
 */
package com.valtelin.birdcampus.model.entity.curriculum.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券
 */
public class Coupon implements Parcelable {

    private String guid;
    private String title;
    private String body;
    private int policy;
    private double cheap;
    private double condition;
    private float discount;
    private float needPay;
    private long endTime;

    public String getGuid() {
        return guid;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public int getPolicy() {
        return policy;
    }

    public double getCheap() {
        return cheap;
    }

    public double getCondition() {
        return condition;
    }

    public float getDiscount() {
        return discount;
    }

    public float getNeedPay() {
        return needPay;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nine fields go out in declaration order with their exact types: three strings, an
        // int, two doubles, two floats and a long. The Parcel constructor reads the same sequence.
        // Swapping a readDouble for a readFloat at cheap, for instance, would misread condition
        // and every field after it.
        dest.writeString(this.guid);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeInt(this.policy);
        dest.writeDouble(this.cheap);
        dest.writeDouble(this.condition);
        dest.writeFloat(this.discount);
        dest.writeFloat(this.needPay);
        dest.writeLong(this.endTime);
    }

    public Coupon() {
    }

    protected Coupon(Parcel in) {
        this.guid = in.readString();
        this.title = in.readString();
        this.body = in.readString();
        this.policy = in.readInt();
        this.cheap = in.readDouble();
        this.condition = in.readDouble();
        this.discount = in.readFloat();
        this.needPay = in.readFloat();
        this.endTime = in.readLong();
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
