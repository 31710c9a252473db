/*
 * Records one completed purchase (order and goods ids, display text, amount paid, payment time and
 * payment-way text) and lets it pass between Android components as a Parcelable. A Parcel carries
 * no field names, so writeToParcel and the Parcel constructor must walk the fields in the same
 * order and with the same types. CREATOR is the entry point the platform uses to rebuild the
 * object.
 */
package com.valtelin.birdcampus.model.entity.curriculum.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单
 */
public class Order implements Parcelable {

    private String orderid;
    private String goodsid;
    private String name;
    private String cover;
    private String summary;
    private double payPrice;
    private long payTime;
    private String payWayDes;

    public String getOrderid() {
        return orderid;
    }

    public String getGoodsid() {
        return goodsid;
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

    public double getPayPrice() {
        return payPrice;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getPayWayDes() {
        return payWayDes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format: five strings, then the double payPrice, the long
     * payTime and one last string. A new field has to go in at the same position in the Parcel
     * constructor, or every value after it is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderid);
        dest.writeString(this.goodsid);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.summary);
        dest.writeDouble(this.payPrice);
        dest.writeLong(this.payTime);
        dest.writeString(this.payWayDes);
    }

    public Order() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; payPrice and payTime must be read as
     * double and long, or the bytes that follow are read from the wrong place.
     */
    protected Order(Parcel in) {
        this.orderid = in.readString();
        this.goodsid = in.readString();
        this.name = in.readString();
        this.cover = in.readString();
        this.summary = in.readString();
        this.payPrice = in.readDouble();
        this.payTime = in.readLong();
        this.payWayDes = in.readString();
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
