/*
 * Declares the Room queries for the DOWNLOAD_LESSON table. Rows are looked up by userId, vid and
 * quality, and most reads are split by whether status equals 5. Writes go through a replacing
 * insert, an entity update and a column-level update matched on vid and quality, all against the
 * same table.
 */
package com.valtelin.birdcampus.model.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;

import java.util.List;

@Dao
public interface DownloadLessonDao {
    /**
     * Returns null when no row matches; if several rows share the three keys, only one of them is
     * returned.
     */
    @Query("select * from DOWNLOAD_LESSON where userId = :userId and vid = :vid and quality = :quality")
    DownloadLesson get(String userId,String vid, String quality);
    @Query("select * from DOWNLOAD_LESSON")
    List<DownloadLesson> getAll();
    @Query("select * from DOWNLOAD_LESSON where userId = :userId")
    List<DownloadLesson> getAll(String userId);
    /**
     * Covers every user; a row whose status is NULL matches neither status != 5 nor status = 5, so
     * it shows up in no status-filtered query here.
     */
    @Query("select * from DOWNLOAD_LESSON where status != 5")
    List<DownloadLesson> getAllUnCompleteLesson();
    /**
     * A row that breaks a uniqueness constraint is replaced rather than rejected; returns the
     * SQLite row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DownloadLesson downloadLesson);
    @Delete
    int delete(DownloadLesson downloadLesson);
    /**
     * The WHERE clause tests vid and quality only, so matching rows are overwritten for every
     * userId at once; returns the number of rows changed, 0 if none matched.
     */
    @Query("update DOWNLOAD_LESSON set " +
            "progress=:progress," +
            "savePath = :savePath," +
            "title =:title," +
            "coverUrl=:coverUrl," +
            "duration=:duration," +
            "status=:status," +
            "size=:size," +
            "format=:format," +
            "downloadIndex=:downloadIndex," +
            "isEncripted=:isEncripted " +
            "where vid=:vid and quality=:quality"
    )
    int update(String vid, String quality, int progress, String savePath,
               String title, String coverUrl, long duration,
               AliyunDownloadMediaInfo.Status status, long size, String format, int downloadIndex,
               int isEncripted);
    @Update
    int update(DownloadLesson downloadLesson);
    /**
     * Returns a row count, so 0 means absent and callers should test for a value above 0 rather
     * than equal to 1.
     */
    @Query("select count(*) from DOWNLOAD_LESSON where userId = :userId and vid = :vid and quality = :quality")
    int exist(String userId, String vid, String quality);
    /**
     * Counts the rows with status 5 for the three keys; a nonzero result means at least one such
     * row exists.
     */
    @Query("select count(*) from DOWNLOAD_LESSON where userId=:userId and vid =:vid and quality = :quality and status = 5")
    int isDownloadComplete(String userId, String vid, String quality);
    /**
     * Deletes by key columns, so no DownloadLesson instance is needed; returns the number of rows
     * removed.
     */
    @Query("delete from DOWNLOAD_LESSON where userId=:userId and vid = :vid and quality = :quality")
    int delete(String userId,String vid,String quality);

    /*----------------时否有未完成的任务-------------*/
    /**
     * 获取未完成的任务数。
     *
     * @return 返回未完成的任务数，0表示都已完成。
     */
    @Query("select count(*) from DOWNLOAD_LESSON where status != 5 and userId = :userId")
    int getUnFinishCount(String userId);
    /**
     * 获取未完成的任务。
     *
     * @return 返回未完成的任务。
     */
    @Query("select * from DOWNLOAD_LESSON where status != 5 and userId =:userId")
    List<DownloadLesson> getUnFinish(String userId);

    /*----------------获取某一课下的已完成任务-------------*/
    /**
     * 获取某一课下的已完成任务数。
     *
     * @return 返回数量。
     */
    @Query("select count(*) from DOWNLOAD_LESSON where status == 5 and userId = :userId and lesson_id = :lessonId")
    int getCompleteCountByLessonId(String userId,String lessonId);
    /**
     * 获取某一课下的所有已完成任务
     *
     * @return 返回任务集合。
     */
    @Query("select * from DOWNLOAD_LESSON where userId = :userId and lesson_id = :lessonId and status = 5")
    List<DownloadLesson> getCompleteByLessonId(String userId,String lessonId);
    /**
     * 获取某个vid下的所有已完成任务
     *
     * @return 返回任务集合。
     */
    @Query("select * from DOWNLOAD_LESSON where userId = :userId and lesson_id = :lessonId and vid = :vid and status = 5")
    List<DownloadLesson> getCompleteByLessonIdVid(String userId, String lessonId, String vid);

    /**
     * 获取已经下载的课程
     */
    @Query("select * from DOWNLOAD_LESSON where status = 5 and userId = :userId")
    List<DownloadLesson> getComplete(String userId);
}
