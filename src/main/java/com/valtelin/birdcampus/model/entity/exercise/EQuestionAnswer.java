/*
 * Carries one exercise answer's explanation texts and tip list, and implements Parcelable so the
 * answer can be passed through a Parcel. writeToParcel and the Parcel constructor must handle the
 * six fields in the same order, and CREATOR is how Android rebuilds the object.
 */
package com.valtelin.birdcampus.model.entity.exercise;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EQuestionAnswer implements Parcelable {
    private String analyze;//参考思路
    private String detail;
    private String epoint;//扩展内容
    private String ipoint;//基础内容
    private String value;
    private List<String> tips;//填空题或作文题是提示，客观题是答案

    public String getAnalyze() {
        return analyze;
    }

    public void setAnalyze(String analyze) {
        this.analyze = analyze;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getEpoint() {
        return epoint;
    }

    public void setEpoint(String epoint) {
        this.epoint = epoint;
    }

    public String getIpoint() {
        return ipoint;
    }

    public void setIpoint(String ipoint) {
        this.ipoint = ipoint;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.analyze);
        dest.writeString(this.detail);
        dest.writeString(this.epoint);
        dest.writeString(this.ipoint);
        dest.writeString(this.value);
        dest.writeStringList(this.tips);
    }

    public EQuestionAnswer() {
    }

    protected EQuestionAnswer(Parcel in) {
        this.analyze = in.readString();
        this.detail = in.readString();
        this.epoint = in.readString();
        this.ipoint = in.readString();
        this.value = in.readString();
        // A null tips list written by writeStringList comes back as null here, not as an empty
        // list.
        this.tips = in.createStringArrayList();
    }

    /**
     * This is the required static field that Android reads to unparcel this type; newArray only
     * allocates the array.
     */
    public static final Creator<EQuestionAnswer> CREATOR = new Creator<EQuestionAnswer>() {
        @Override
        public EQuestionAnswer createFromParcel(Parcel source) {
            return new EQuestionAnswer(source);
        }

        @Override
        public EQuestionAnswer[] newArray(int size) {
            return new EQuestionAnswer[size];
        }
    };
}
