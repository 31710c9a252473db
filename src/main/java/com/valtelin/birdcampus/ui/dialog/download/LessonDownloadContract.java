/*
 * Defines how a lesson download view and its presenter talk to each other. The view is bound with
 * attach and released with detach. getDownload requests the download variants for a Lesson, and
 * the result returns through getDownloadSucceed or getDownloadFailure. The presenter also starts
 * downloads and answers per-variant queries.
 */
package com.valtelin.birdcampus.ui.dialog.download;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;

import java.util.List;

public interface LessonDownloadContract {
    interface View {

        void setPresenter(Presenter mPresenter);

        void getDownloadSucceed(List<AliyunDownloadMediaInfo> mediaInfos);

        void getDownloadFailure(String msg);

        void showToast(String msg);

        void initFailure(String msg);
    }

    interface Presenter extends BasePresenter {

        void attach(View view);

        void detach();

        void getDownload(Lesson lesson);

        void download(AliyunDownloadMediaInfo mediaInfo,Lesson lesson,boolean quick);

        boolean exist(AliyunDownloadMediaInfo mediaInfo);

        boolean downloadComplete(AliyunDownloadMediaInfo mediaInfo);

        DownloadLesson getDownloadLesson(AliyunDownloadMediaInfo mediaInfo);
    }
}
