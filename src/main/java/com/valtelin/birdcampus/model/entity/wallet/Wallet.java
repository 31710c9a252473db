/*
 * Parcelable balance record with a float money amount, a frozen flag and a reason string. The
 * parcel format is money, then frozen as one byte, then frozenReason.
 */
package com.valtelin.birdcampus.model.entity.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 钱包
 */
public class Wallet implements Parcelable {

    private float money;
    private boolean frozen;
    private String frozenReason;

    public float getMoney() {
        return money;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public String getFrozenReason() {
        return frozenReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.money);
        // Written as 1 when frozen and 0 otherwise; the reader maps any nonzero byte back to true.
        dest.writeByte(this.frozen ? (byte) 1 : (byte) 0);
        dest.writeString(this.frozenReason);
    }

    public Wallet() {
    }

    /**
     * Reads in the same order writeToParcel wrote. Reading frozenReason before the byte would
     * misalign the stream.
     */
    protected Wallet(Parcel in) {
        this.money = in.readFloat();
        this.frozen = in.readByte() != 0;
        this.frozenReason = in.readString();
    }

    public static final Creator<Wallet> CREATOR = new Creator<Wallet>() {
        @Override
        public Wallet createFromParcel(Parcel source) {
            return new Wallet(source);
        }

        @Override
        public Wallet[] newArray(int size) {
            return new Wallet[size];
        }
    };
}
