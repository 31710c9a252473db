/*
 * Holds the user's reward amounts and a flag, and can be passed between Android components in a
 * Parcel. writeToParcel and the Parcel constructor must stay in step field by field and type by
 * type, since the Parcel records no names or types.
 */
package com.valtelin.birdcampus.model.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的奖励
 */

public class Reward implements Parcelable {

    private boolean allowGain;
    private double frozen;
    private double gained;
    private double limit;
    /**
     * The only float field. It is written with writeFloat and read with readFloat, so changing its
     * type means changing both calls, or every value after it is misread.
     */
    private float remain;
    private double threshold;
    private double total;

    public boolean isAllowGain() {
        return allowGain;
    }

    public void setAllowGain(boolean allowGain) {
        this.allowGain = allowGain;
    }

    public double getFrozen() {
        return frozen;
    }

    public void setFrozen(double frozen) {
        this.frozen = frozen;
    }

    public double getGained() {
        return gained;
    }

    public void setGained(double gained) {
        this.gained = gained;
    }

    public double getLimit() {
        return limit;
    }

    public void setLimit(double limit) {
        this.limit = limit;
    }

    public float getRemain() {
        return remain;
    }

    public void setRemain(float remain) {
        this.remain = remain;
    }

    public double getThreshold() {
        return threshold;
    }

    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // allowGain travels as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.allowGain ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.frozen);
        dest.writeDouble(this.gained);
        dest.writeDouble(this.limit);
        dest.writeFloat(this.remain);
        dest.writeDouble(this.threshold);
        dest.writeDouble(this.total);
    }

    public Reward() {
    }

    protected Reward(Parcel in) {
        this.allowGain = in.readByte() != 0;
        this.frozen = in.readDouble();
        this.gained = in.readDouble();
        this.limit = in.readDouble();
        this.remain = in.readFloat();
        this.threshold = in.readDouble();
        this.total = in.readDouble();
    }

    /**
     * Android finds this static creator when unparceling. newArray returns an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<Reward> CREATOR = new Parcelable.Creator<Reward>() {
        @Override
        public Reward createFromParcel(Parcel source) {
            return new Reward(source);
        }

        @Override
        public Reward[] newArray(int size) {
            return new Reward[size];
        }
    };
}
