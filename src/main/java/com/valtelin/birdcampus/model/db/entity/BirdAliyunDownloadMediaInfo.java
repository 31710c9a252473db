/*
 * Holds a Parcelable copy of the fields of the Aliyun player SDK's AliyunDownloadMediaInfo, so
 * that the download state can be written to and read from an Android Parcel. create and updateInfo
 * copy every field from an SDK object into this class, and getAliyunDownloadMediaInfo builds a new
 * SDK object from the stored fields. The Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them. The status enum travels as its ordinal, with -1 standing for
 * null.
 */
package com.valtelin.birdcampus.model.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

public class BirdAliyunDownloadMediaInfo implements Parcelable {

    public BirdAliyunDownloadMediaInfo(){

    }
    private String vid;
    private String quality;
    /**
     * progress starts at 0 and savePath at null until they are set or copied from an SDK object.
     */
    private int progress = 0;
    private String savePath = null;
    private String title;
    private String coverUrl;
    private long duration;
    private AliyunDownloadMediaInfo.Status status;
    private long size;
    private String format;
    private int downloadIndex = 0;
    /**
     * An int flag that is copied from the SDK's isEncripted() and back through setEncripted.
     */
    private int isEncripted = 0;
    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public AliyunDownloadMediaInfo.Status getStatus() {
        return status;
    }

    public void setStatus(AliyunDownloadMediaInfo.Status status) {
        this.status = status;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getDownloadIndex() {
        return downloadIndex;
    }

    public void setDownloadIndex(int downloadIndex) {
        this.downloadIndex = downloadIndex;
    }

    public int getIsEncripted() {
        return isEncripted;
    }

    public void setIsEncripted(int isEncripted) {
        this.isEncripted = isEncripted;
    }

    /**
     * Overwrites every field of this object in place from info. info must not be null, or the
     * first getter call throws NullPointerException.
     */
    public void updateInfo(AliyunDownloadMediaInfo info){
        this.setVid(info.getVid());
        this.setQuality(info.getQuality());
        this.setProgress(info.getProgress());
        this.setSavePath(info.getSavePath());
        this.setTitle(info.getTitle());
        this.setCoverUrl(info.getCoverUrl());
        this.setDuration(info.getDuration());
        this.setStatus(info.getStatus());
        this.setSize(info.getSize());
        this.setFormat(info.getFormat());
        this.setDownloadIndex(info.getDownloadIndex());
        this.setIsEncripted(info.isEncripted());
    }

    /**
     * Performs the same field copy as updateInfo, but into a new instance that it returns.
     */
    public static BirdAliyunDownloadMediaInfo create(AliyunDownloadMediaInfo info){
        BirdAliyunDownloadMediaInfo rs = new BirdAliyunDownloadMediaInfo();
        rs.setVid(info.getVid());
        rs.setQuality(info.getQuality());
        rs.setProgress(info.getProgress());
        rs.setSavePath(info.getSavePath());
        rs.setTitle(info.getTitle());
        rs.setCoverUrl(info.getCoverUrl());
        rs.setDuration(info.getDuration());
        rs.setStatus(info.getStatus());
        rs.setSize(info.getSize());
        rs.setFormat(info.getFormat());
        rs.setDownloadIndex(info.getDownloadIndex());
        rs.setIsEncripted(info.isEncripted());
        return rs;
    }

    /**
     * Builds a new SDK object from the stored fields through its setters; the status enum
     * reference is passed on unchanged.
     */
    public AliyunDownloadMediaInfo getAliyunDownloadMediaInfo(){
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid(vid);
        info.setQuality(quality);
        info.setProgress(progress);
        info.setSavePath(savePath);
        info.setTitle(title);
        info.setCoverUrl(coverUrl);
        info.setDuration(duration);
        info.setStatus(status);
        info.setSize(size);
        info.setFormat(format);
        info.setDownloadIndex(downloadIndex);
        info.setEncripted(isEncripted);
        return info;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Any mismatch in order or type
     * would shift every later field.
     */
    protected BirdAliyunDownloadMediaInfo(Parcel in) {
        this.vid = in.readString();
        this.quality = in.readString();
        this.progress = in.readInt();
        this.savePath = in.readString();
        this.title = in.readString();
        this.coverUrl = in.readString();
        this.duration = in.readLong();
        int tmpStatus = in.readInt();
        // -1 marks a null status. Any other value indexes Status.values(), so the enum's constant
        // order must be the same on the writing and reading sides; e.g. ordinal 2 maps back to
        // values()[2].
        this.status = tmpStatus == -1 ? null : AliyunDownloadMediaInfo.Status.values()[tmpStatus];
        this.size = in.readLong();
        this.format = in.readString();
        this.downloadIndex = in.readInt();
        this.isEncripted = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vid);
        dest.writeString(this.quality);
        dest.writeInt(this.progress);
        dest.writeString(this.savePath);
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeLong(this.duration);
        // Writes the ordinal rather than the enum object, with -1 for null, matching the decoding
        // in the Parcel constructor.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeLong(this.size);
        dest.writeString(this.format);
        dest.writeInt(this.downloadIndex);
        dest.writeInt(this.isEncripted);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * CREATOR is the static field Android uses to rebuild instances from a Parcel; newArray only
     * allocates a typed array of the given size.
     */
    public static final Parcelable.Creator<BirdAliyunDownloadMediaInfo> CREATOR = new Parcelable.Creator<BirdAliyunDownloadMediaInfo>() {
        @Override
        public BirdAliyunDownloadMediaInfo createFromParcel(Parcel source) {
            return new BirdAliyunDownloadMediaInfo(source);
        }

        @Override
        public BirdAliyunDownloadMediaInfo[] newArray(int size) {
            return new BirdAliyunDownloadMediaInfo[size];
        }
    };
}
