package com.valtelin.birdcampus.model.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * An answer draft. The row keeps its summary; the full content is kept apart under the draft's id
 * and is not stored here.
 */
@Entity(tableName = "DRAFT")
public class Draft implements Parcelable {
    @PrimaryKey
    @NonNull
    private String id = "";

    private int type;

    private String title;

    /**
     * The question's guid.
     */
    private String guid;

    /**
     * The answer being edited; empty for a new answer.
     */
    @ColumnInfo(name = "answer_id")
    private String answerId;

    @ColumnInfo(name = "update_date")
    private long updateDate;

    private String summary;

    @Ignore
    private String content;

    public Draft() {
    }

    /**
     * The id of the draft for a question (guid) and an answer of it: the guid alone when there is
     * no answer.
     */
    public static String createId(String guid, String answerId) {
        return TextUtils.isEmpty(answerId) ? guid : guid + "_" + answerId;
    }

    /**
     * The stored id, or for a draft not stored yet the one its guid and answer id give.
     */
    @NonNull
    public String getId() {
        return TextUtils.isEmpty(id) ? createId(guid, answerId) : id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Ignore
    protected Draft(Parcel in) {
        id = in.readString();
        type = in.readInt();
        title = in.readString();
        guid = in.readString();
        answerId = in.readString();
        updateDate = in.readLong();
        summary = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(guid);
        dest.writeString(answerId);
        dest.writeLong(updateDate);
        dest.writeString(summary);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Draft> CREATOR = new Creator<Draft>() {
        @Override
        public Draft createFromParcel(Parcel in) {
            return new Draft(in);
        }

        @Override
        public Draft[] newArray(int size) {
            return new Draft[size];
        }
    };
}
