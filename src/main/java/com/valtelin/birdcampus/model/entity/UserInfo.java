/*
 * A user profile holding guid, token, name, nickname, avatar, phone, qq, wx and motto strings,
 * together with a Grade and a Province, all carried through a Parcel. Every field except motto has
 * a setter, so the profile can be edited in place. The getters return the nested Grade and
 * Province objects themselves.
 */
package com.valtelin.birdcampus.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息
 */
public class UserInfo implements Parcelable {

    private String guid;
    private String token;
    private String name;
    private String nickname;
    private String avatar;
    private String phone;
    private String qq;
    private String wx;
    private String motto;
    /**
     * The setters store grade and province as given, and the getters return them as stored.
     * Changes made to a returned Grade or Province therefore show up in this profile.
     */
    private Grade grade;
    private Province province;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getMotto() {
        return motto;
    }

    public Grade getGrade() {
        return grade;
    }

    public void setGrade(Grade grade) {
        this.grade = grade;
    }

    public Province getProvince() {
        return province;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guid);
        dest.writeString(this.token);
        dest.writeString(this.name);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.phone);
        dest.writeString(this.qq);
        dest.writeString(this.wx);
        dest.writeString(this.motto);
        // The nine strings go first, then grade and province through writeParcelable.
        // writeParcelable records each object's class name before its fields, or writes a null
        // marker when the field is null.
        dest.writeParcelable(this.grade, flags);
        dest.writeParcelable(this.province, flags);
    }

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        this.guid = in.readString();
        this.token = in.readString();
        this.name = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.phone = in.readString();
        this.qq = in.readString();
        this.wx = in.readString();
        this.motto = in.readString();
        // Each nested read passes its class's loader so that the recorded class name can be
        // resolved. These two reads must stay last and in grade, province order to match
        // writeToParcel.
        this.grade = in.readParcelable(Grade.class.getClassLoader());
        this.province = in.readParcelable(Province.class.getClassLoader());
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
