/*
 * Tracks downloaded lesson videos per user: each DownloadLesson row ties a user and a lesson to
 * stored Aliyun download info and is found later by user, vid and quality. add builds the row from
 * a Lesson and refuses duplicates, the update overloads copy download progress from the player's
 * info into stored rows, and delete removes the row and then the saved file. The remaining methods
 * pass queries straight to DownloadLessonDao.
 */
package com.valtelin.birdcampus.model.db.manger;

import android.text.TextUtils;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.db.AppDatabase;
import com.valtelin.birdcampus.model.db.dao.DownloadLessonDao;
import com.valtelin.birdcampus.model.db.entity.BirdAliyunDownloadMediaInfo;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;

import java.io.File;
import java.util.List;

public class DownLoadLessonManger {
    private DownloadLessonDao mDao;

    public DownLoadLessonManger() {
        mDao = AppDatabase.getInstance(App.getContext()).downloadLessonDao();
    }

    public boolean add(AliyunDownloadMediaInfo alyunInfo, Lesson lesson, String userId) {
        // If a row already exists for this user, vid and quality, or if the user id is empty, add
        // returns false without inserting.
        if (exist(alyunInfo, userId)) return false;
        if (TextUtils.isEmpty(userId)) return false;
        DownloadLesson downloadLesson = new DownloadLesson();
        downloadLesson.setUserId(userId);
        downloadLesson.setCourseId(lesson.getCourse());
        downloadLesson.setLessonId(lesson.getGuid());
        // A lesson number is prefixed with a dot, so num "3" and name "Intro" give "3.Intro"; with
        // no number the plain name is used.
        downloadLesson.setLessonName(TextUtils.isEmpty(lesson.getNum()) ? lesson.getName() : lesson.getNum() + "." + lesson.getName());
        downloadLesson.setShare(lesson.getShare());//是否允许此资料分享

        // An empty course name falls back to a fixed default label.
        if (TextUtils.isEmpty(lesson.getCourseName())) {
            downloadLesson.setCourseName("课程");
        } else {
            downloadLesson.setCourseName(lesson.getCourseName());
        }
        // The player's info is stored through BirdAliyunDownloadMediaInfo.create, and later
        // progress goes through that entity's updateInfo.
        downloadLesson.setAliyunDownloadMediaInfo(BirdAliyunDownloadMediaInfo.create(alyunInfo));
        mDao.insert(downloadLesson);
        return true;
    }

    /**
     * The database row is removed first, and the file path comes from the row's stored save path;
     * File.delete reports failure by returning false, which is ignored here.
     */
    public void delete(DownloadLesson downloadLesson) {
        mDao.delete(downloadLesson);
        File file = new File(downloadLesson.getAliyunDownloadMediaInfo().getSavePath());
        file.delete();
    }

    public DownloadLesson get(String userId, String vid, String quality) {
        return mDao.get(userId, vid, quality);
    }

    public List<DownloadLesson> getCompleteByLessonIdVid(String userId, String lessonId, String vid) {
        return mDao.getCompleteByLessonIdVid(userId, lessonId, vid);
    }

    public List<DownloadLesson> getCompleteByLessonId(String userId, String lessonId) {
        return mDao.getCompleteByLessonId(userId, lessonId);
    }


    public void update(DownloadLesson downloadLesson) {
        mDao.update(downloadLesson);
    }

    /**
     * With an empty user id, the fields are written by vid and quality through the other overload
     * and null is returned. Otherwise the user's row is loaded, merged with updateInfo and saved,
     * and null comes back when no such row exists.
     */
    public DownloadLesson update(AliyunDownloadMediaInfo alyunInfo, String userId) {
        if (TextUtils.isEmpty(userId)) {
            update(alyunInfo);
            return null;
        }
        DownloadLesson downloadLesson = mDao.get(userId, alyunInfo.getVid(), alyunInfo.getQuality());
        if (downloadLesson != null) {
            downloadLesson.getAliyunDownloadMediaInfo().updateInfo(alyunInfo);
        }

        if (downloadLesson != null) mDao.update(downloadLesson);
        return downloadLesson;
    }
    public void update(AliyunDownloadMediaInfo alyunInfo) {
        if(alyunInfo==null)return;
        mDao.update(alyunInfo.getVid(),
                alyunInfo.getQuality(),
                alyunInfo.getProgress(),
                alyunInfo.getSavePath(),
                alyunInfo.getTitle(),
                alyunInfo.getCoverUrl(),
                alyunInfo.getDuration(),
                alyunInfo.getStatus(),
                alyunInfo.getSize(),
                alyunInfo.getFormat(),
                alyunInfo.getDownloadIndex(),
                alyunInfo.isEncripted()
        );
    }

    public List<DownloadLesson> getComplete(String userId) {
        return mDao.getComplete(userId);
    }

    public List<DownloadLesson> getUnfinish(String userId) {
        return mDao.getUnFinish(userId);
    }

    public List<DownloadLesson> getAllUnComplete() {
        return mDao.getAllUnCompleteLesson();
    }

    public int getUnFinishCount(String userId) {
        return mDao.getUnFinishCount(userId);
    }

    public int getCompleteCountByLessonId(String userId, String lessonId) {
        return mDao.getCompleteCountByLessonId(userId, lessonId);
    }

    /**
     * True when the DAO counts at least one row for this user, vid and quality.
     */
    public boolean exist(AliyunDownloadMediaInfo alyunInfo, String userId) {
        return mDao.exist(userId, alyunInfo.getVid(), alyunInfo.getQuality()) > 0;
    }

    public boolean isDownloadComplete(AliyunDownloadMediaInfo alyunInfo, String userId) {
        return mDao.isDownloadComplete(userId, alyunInfo.getVid(), alyunInfo.getQuality()) > 0;
    }
}
