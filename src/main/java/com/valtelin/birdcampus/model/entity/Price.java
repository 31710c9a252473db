/*
 * Holds price and prime as doubles and discount as a float, with getters only, and carries them
 * through a Parcel.
 */
package com.valtelin.birdcampus.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Price implements Parcelable {

    private double price;
    private double prime;
    private float discount;

    public double getPrice() {
        return price;
    }

    public double getPrime() {
        return prime;
    }

    public float getDiscount() {
        return discount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The types matter as much as the order: two 8-byte doubles are followed by a 4-byte
        // float. Reading price with readFloat would misalign both prime and discount.
        dest.writeDouble(this.price);
        dest.writeDouble(this.prime);
        dest.writeFloat(this.discount);
    }

    public Price() {
    }

    protected Price(Parcel in) {
        this.price = in.readDouble();
        this.prime = in.readDouble();
        this.discount = in.readFloat();
    }

    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
}
