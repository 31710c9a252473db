/*
 * Room row for a downloaded lesson. It holds the user, the course and lesson ids and names, a
 * share flag, and the download media info, whose fields are stored as columns of the same table.
 */
package com.valtelin.birdcampus.model.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A lesson video downloaded (or being downloaded) by a user, with the player's download state.
 */
@Entity(tableName = "DOWNLOAD_LESSON")
public class DownloadLesson {
    /**
     * Left at 0, the id is assigned by Room on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * No column name is given, so the column is named userId.
     */
    private String userId;

    @ColumnInfo(name = "course_id")
    private String courseId;

    @ColumnInfo(name = "course_name")
    private String courseName;

    @ColumnInfo(name = "lesson_id")
    private String lessonId;

    @ColumnInfo(name = "lesson_name")
    private String lessonName;

    /**
     * Whether the lesson's material may be shared.
     */
    private String share;

    /**
     * Embedded: the media info's fields become columns of DOWNLOAD_LESSON rather than a separate
     * table. Room reads the object back as null when all of those columns are null.
     */
    @Embedded
    private BirdAliyunDownloadMediaInfo aliyunDownloadMediaInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public BirdAliyunDownloadMediaInfo getAliyunDownloadMediaInfo() {
        return aliyunDownloadMediaInfo;
    }

    public void setAliyunDownloadMediaInfo(BirdAliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        this.aliyunDownloadMediaInfo = aliyunDownloadMediaInfo;
    }

    /**
     * The quality of the downloaded copy (the embedded media info's column).
     */
    public String getQuality() {
        // Guards against a null embedded object, so a row without media info returns no quality
        // instead of throwing.
        return aliyunDownloadMediaInfo == null ? null : aliyunDownloadMediaInfo.getQuality();
    }
}
