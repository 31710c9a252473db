/*
 * Fetches a lesson by id and, where possible, pairs it with a completed local download. On
 * success, a video lesson gets the save path and quality of its largest download before reaching
 * the view. On failure, status 403 sends the view to login. Any other failure falls back to the
 * largest completed download for that id, converted into a Lesson, and reports an error only when
 * no download exists. Every callback checks that the view is still attached, and onDestroy clears
 * it.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.model.lesson.DownloadLessonProvider;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.GetLessonTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.GetLessonTaskImp;
import com.valtelin.birdcampus.utils.EntityUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LessonPresenter implements LessonContract.Presenter {

    public LessonContract.View mView;

    private GetLessonTask mGetLessonTask;

    public LessonPresenter(LessonContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mGetLessonTask = new GetLessonTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
        // Clearing mView first turns any reply that still arrives into a no-op.
        mGetLessonTask.cancel();
    }

    @Override
    public void getLesson(String lessonId) {
        mGetLessonTask.get(lessonId, new OnResultListener<Lesson, NetworkError>() {
            @Override
            public void onSuccess(Lesson lesson) {
                if (mView != null) {
                    // Only video lessons are matched against downloads; other types reach the view
                    // as returned.
                    if (isVideoLesson(lesson)) {
                        DownloadLesson d = getSuitableDownloadLesson(lesson);
                        if (d != null) {
                            // Attaches the saved file path and its quality to the network lesson.
                            lesson.setLocalSource(d.getAliyunDownloadMediaInfo().getSavePath());
                            lesson.setQuality(d.getAliyunDownloadMediaInfo().getQuality());
                        }
                    }
                    mView.getLessonSucceed(lesson);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    // 403 is treated as a need to log in, not a plain error, and it skips the
                    // local-download fallback.
                    if (error.getStatus() == 403) {
                        mView.navigationToLogin();
                    } else {
                        // 可能有本地资源
                        DownloadLesson d = getSuitableDownloadLesson(lessonId);
                        if (d != null) {
                            // A completed download is converted to a Lesson and reported as a
                            // success, so the view handles it like a network result.
                            Lesson lesson = EntityUtils.lessonConvert(d);
                            mView.getLessonSucceed(lesson);
                        } else {
                            mView.getLessonFailure(error.getMessage());
                        }
                    }
                }
            }
        });
    }


    /**
     * A lesson counts as video only when its type exists and its value is exactly "video"; a null
     * lesson or type gives false.
     */
    private boolean isVideoLesson(Lesson lesson) {
        if (lesson != null && lesson.getType() != null) {
            return "video".equals(lesson.getType().getValue());
        }
        return false;
    }


    /**
     * Among this lesson's completed downloads, returns the one with the largest media size, or
     * null when there are none. A single download is returned without sorting.
     */
    private DownloadLesson getSuitableDownloadLesson(Lesson lesson) {
        DownloadLessonProvider lessonProvider = DownloadLessonProvider.getInstance(App.getContext());
        List<DownloadLesson> downloadLessons = lessonProvider.getCompleteDownloadLesson(lesson);
        if (downloadLessons != null && !downloadLessons.isEmpty()) {
            if (downloadLessons.size() == 1) {
                return downloadLessons.get(0);
            } else {
                Collections.sort(downloadLessons, new Comparator<DownloadLesson>() {
                    @Override
                    public int compare(DownloadLesson t0, DownloadLesson t1) {
                        // The arguments are swapped to sort in descending order: sizes 10, 40, 25
                        // become 40, 25, 10, and the first is taken.
                        return Long.compare(t1.getAliyunDownloadMediaInfo().getSize(), t0.getAliyunDownloadMediaInfo().getSize());
                    }
                });
                return downloadLessons.get(0);
            }
        } else {
            return null;
        }
    }


    /**
     * Makes the same choice as the Lesson overload but looks downloads up by id, for the failure
     * path where no Lesson object exists.
     */
    private DownloadLesson getSuitableDownloadLesson(String lessonId) {
        DownloadLessonProvider lessonProvider = DownloadLessonProvider.getInstance(App.getContext());
        List<DownloadLesson> downloadLessons = lessonProvider.getCompleteDownloadLesson(lessonId);
        if (downloadLessons != null && !downloadLessons.isEmpty()) {
            if (downloadLessons.size() == 1) {
                return downloadLessons.get(0);
            } else {
                Collections.sort(downloadLessons, new Comparator<DownloadLesson>() {
                    @Override
                    public int compare(DownloadLesson t0, DownloadLesson t1) {
                        return Long.compare(t1.getAliyunDownloadMediaInfo().getSize(), t0.getAliyunDownloadMediaInfo().getSize());
                    }
                });
                return downloadLessons.get(0);
            }
        } else {
            return null;
        }
    }

}
