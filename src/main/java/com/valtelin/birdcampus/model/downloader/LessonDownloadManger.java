/*
 * Keeps a local database row for each lesson video downloaded through the Aliyun download manager,
 * and relays that manager's events to app listeners. addDownload writes a DownloadLesson row keyed
 * by vid and quality before queuing the media. Later callbacks go through mDownloadInfoListener
 * into updateState, which finds that row, refreshes its stored state and progress, then notifies
 * each registered OnDownloadListener. start, stop and delete find the matching entry in the
 * manager's unfinished list by the same vid and quality pair. Stored states are the integers from
 * getStatuVaulue, which the completed and uncompleted queries filter on.
 */
package com.valtelin.birdcampus.model.downloader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.valtelin.birdcampus.greendao.DownloadLessonDao;
import com.valtelin.birdcampus.model.db.DbManger;
import com.valtelin.birdcampus.model.db.download.DownloadLesson;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 课程下载管理器
 *
 */
public class LessonDownloadManger {
    /**
     * Event codes passed to updateState to pick the listener callback. They are separate from the
     * stored state values of getStatuVaulue: COMPLETE is 4 here, while a completed row stores 5.
     */
    private static final int START = 1;
    private static final int PROGRESS = 2;
    private static final int STOP = 3;
    private static final int COMPLETE = 4;
    private static final int ERROR = 5;
    private static final int WAIT = 6;
    /**
     * Held softly, so the garbage collector may reclaim the manager under memory pressure.
     * getInstance then builds a new one, which registers with the Aliyun manager again and reruns
     * the file check.
     */
    private static SoftReference<LessonDownloadManger> reference;
    public static final String TAG = "LessonDownloadManger";
    /**
     * Listeners called by updateState in registration order. A callback must not add or remove
     * listeners, since the list is being iterated at that moment.
     */
    private List<OnDownloadListener> mOnDownloadListeners = new LinkedList<>();
    private DownloadLessonDao mDownloadLessonDao;

    private AliyunDownloadManager mAliyunDownloadManager;
    private Context mContext;

    public static LessonDownloadManger getInstance(Context context) {
        // Returns the cached instance while the soft reference still holds it; otherwise builds
        // and caches a new one under the class lock.
        LessonDownloadManger manger = reference == null ? null : reference.get();
        if (manger != null) {
            return manger;
        } else {
            synchronized (LessonDownloadManger.class) {
                manger = new LessonDownloadManger(context);
                reference = new SoftReference<>(manger);
                return manger;
            }
        }
    }

    private LessonDownloadManger(Context context) {
        // Keeping the application context means the long-lived manager holds no reference to a
        // shorter-lived context.
        mContext = context.getApplicationContext();
        mDownloadLessonDao = DbManger.getInstance(mContext.getApplicationContext()).getDaoSession().getDownloadLessonDao();
        this.mAliyunDownloadManager = AliyunDownloadManager.getInstance(mContext);
        // Field initializers run before the constructor body, so mDownloadInfoListener is already
        // set here even though it is declared further down.
        this.mAliyunDownloadManager.addDownloadInfoListener(mDownloadInfoListener);
        //遍历缓存集合，判断文件是否存在，不存在则删除记录
        List<DownloadLesson> downloadLessons = mDownloadLessonDao.loadAll();
        // Runs only when an instance is built; rows whose file no longer exists on disk are
        // removed, so later queries do not list them.
        for (DownloadLesson lesson : downloadLessons) {
            String savePath = lesson.getSavePath();
            File file = new File(savePath);
            if (!file.exists()) {
                mDownloadLessonDao.delete(lesson);
            }
        }
    }

    /**
     * 添加下载监听
     *
     * @param listener
     */
    public void addDownloadListener(OnDownloadListener listener) {
        mOnDownloadListeners.add(listener);
    }

    /**
     * 删除下载监听
     *
     * @param listener
     */
    public void removeDownloadListener(OnDownloadListener listener) {
        mOnDownloadListeners.remove(listener);
    }

    /**
     * 添加下载
     *
     * @param info
     */
    public boolean addDownload(AliyunDownloadMediaInfo info, Lesson lesson) {
        // A row with the same vid and quality already exists, so the caller gets false and nothing
        // is queued.
        if (exists(info)) {
            //已经存在，不重复添加
            return false;
        }
        DownloadLesson lesson1 = new DownloadLesson();
        lesson1.setCourseId(lesson.getCourse());
        lesson1.setLessonId(lesson.getGuid());
        lesson1.setLessonName(lesson.getName());
        // An empty course name is replaced by a fixed label, so the stored row always has one.
        if (TextUtils.isEmpty(lesson.getCourseName())) {
            lesson1.setCourseName("课程");
        } else {
            lesson1.setCourseName(lesson.getCourseName());
        }
        lesson1.setVid(info.getVid());
        lesson1.setQuality(info.getQuality());
        lesson1.setProgress(info.getProgress());
        lesson1.setSavePath(info.getSavePath());
        lesson1.setTitle(info.getTitle());
        lesson1.setCoverUrl(info.getCoverUrl());
        lesson1.setDuration(info.getDuration());
        lesson1.setSize(info.getSize());
        lesson1.setFormat(info.getFormat());
        lesson1.setState(getStatuVaulue(info.getStatus()));

        // The row is written before the media is queued, because updateState ignores any callback
        // whose vid and quality have no row yet.
        mDownloadLessonDao.insert(lesson1);

        mAliyunDownloadManager.addDownloadMedia(info);
        mAliyunDownloadManager.startDownloadMedia(info);
        return true;
    }

    /**
     * Turns Aliyun download callbacks into updateState calls with the matching event code;
     * onPrepared and onM3u8IndexUpdate do nothing.
     */
    private AliyunDownloadInfoListener mDownloadInfoListener = new AliyunDownloadInfoListener() {

        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> list) {

        }

        @Override
        public void onStart(AliyunDownloadMediaInfo info) {
            updateState(info, START, null, 0);
            Log.e("lmk", "开始");
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo info, int percent) {
            Log.e("lmk", "下载中...");
            updateState(info, PROGRESS, null, percent);
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo info) {
            updateState(info, STOP, null, 0);
            Log.e("lmk", "下载停止");
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo info) {
            updateState(info, COMPLETE, null, 0);
            Log.e("lmk", "下载完成");
        }

        @Override
        public void onError(AliyunDownloadMediaInfo info, int code, String msg, String requestId) {
            updateState(info, ERROR, msg, code);
            Log.e("lmk", "下载错误");
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo info) {
            updateState(info, WAIT, null, 0);
            Log.e("lmk", "下载准备");
        }

        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo info, int index) {

        }
    };

    /**
     * Finds the rows for the media's vid and quality. It copies the manager's current status,
     * mapped through getStatuVaulue, and its progress into the first row, saves, then calls the
     * callback that state selects on each listener. The stored state always comes from
     * info.getStatus(); state only picks the callback. progress carries the percent for PROGRESS
     * and the error code for ERROR.
     */
    public void updateState(AliyunDownloadMediaInfo info, int state, String errMsg, int progress) {
        String vid = info.getVid();
        AliyunDownloadMediaInfo.Status status = info.getStatus();
        List<DownloadLesson> downloadLessons = mDownloadLessonDao.queryBuilder()
                .where(DownloadLessonDao.Properties.Vid.eq(vid),
                        DownloadLessonDao.Properties.Quality.eq(info.getQuality()))
                .list();
        DownloadLesson lastLesson = null;
        if (downloadLessons != null && !downloadLessons.isEmpty()) {
            lastLesson = downloadLessons.get(0);
        }
        // With no stored row, nothing is saved and no listener is called.
        if (lastLesson != null) {
            lastLesson.setState(getStatuVaulue(status));
            lastLesson.setProgress(info.getProgress());
            // updateInTx writes every row of the list in one transaction, although only the first
            // was changed.
            mDownloadLessonDao.updateInTx(downloadLessons);
            for (OnDownloadListener listener : mOnDownloadListeners) {
                switch (state) {
                    case START:
                        listener.start(lastLesson);
                        break;
                    case PROGRESS:
                        listener.progress(lastLesson, progress);
                        break;
                    case STOP:
                        listener.stop(lastLesson);
                        break;
                    case COMPLETE:
                        listener.complete(lastLesson);
                        break;
                    case ERROR:
                        listener.error(lastLesson, errMsg);
                        break;
                    case WAIT:
                        listener.wait(lastLesson);
                        break;
                }
            }
        }
    }


    /**
     * 获取所有完成的课程
     *
     * @return
     */
    public List<DownloadLesson> getAllComplete() {
        QueryBuilder<DownloadLesson> builder = mDownloadLessonDao.queryBuilder();
        //5 为 getStatuVaulue 中 Complete 对应的值
        builder.where(DownloadLessonDao.Properties.State.eq(5));
        List<DownloadLesson> downloadLessons = builder.list();
        return downloadLessons;
    }

    /**
     * 获取所有未完成下载的课程
     *
     * @return
     */
    public List<DownloadLesson> getAllUnCompleteLesson() {
        Log.e("lmk", "全部的数量" + mDownloadLessonDao.loadAll().size());
        QueryBuilder<DownloadLesson> builder = mDownloadLessonDao.queryBuilder();
        // notEq(5) also returns rows in error state 6 and unmapped state -1, not only downloads
        // still in progress.
        builder.where(DownloadLessonDao.Properties.State.notEq(5));
        List<DownloadLesson> downloadLessons = builder.list();
        return downloadLessons;
    }

    /**
     * 开始下载指定的课程
     *
     * @param lesson
     */
    public void start(DownloadLesson lesson) {
        // Only downloads that the Aliyun manager still lists as unfinished can be started; a
        // completed or unknown lesson leaves this call without effect.
        List<AliyunDownloadMediaInfo> unfinishedDownload = mAliyunDownloadManager.getUnfinishedDownload();
        for (AliyunDownloadMediaInfo info : unfinishedDownload) {
            //判断是不是当前需要下载的课程
            if (TextUtils.equals(info.getVid(), lesson.getVid()) && TextUtils.equals(info.getQuality(), lesson.getQuality())) {
                mAliyunDownloadManager.startDownloadMedia(info);
                break;
            }
        }

    }

    /**
     * 停止下载指定的课程
     *
     * @param lesson
     */
    public void stop(DownloadLesson lesson) {
        // Matching uses the same vid and quality pair as start; a lesson not in the unfinished
        // list is left alone.
        List<AliyunDownloadMediaInfo> unfinishedDownload = mAliyunDownloadManager.getUnfinishedDownload();
        for (AliyunDownloadMediaInfo info : unfinishedDownload) {
            //判断是不是当前需要停止的课程
            if (TextUtils.equals(info.getVid(), lesson.getVid()) && TextUtils.equals(info.getQuality(), lesson.getQuality())) {
                mAliyunDownloadManager.stopDownloadMedia(info);
                break;
            }
        }
    }

    /**
     * 删除一个下载课程
     *
     * @param lesson
     */
    public synchronized void delete(DownloadLesson lesson) {
        // The media leaves the Aliyun queue only if it is still unfinished; the database row and
        // the file at savePath are removed either way.
        List<AliyunDownloadMediaInfo> unfinishedDownloads = mAliyunDownloadManager.getUnfinishedDownload();
        if (unfinishedDownloads != null && !unfinishedDownloads.isEmpty()) {
            for (AliyunDownloadMediaInfo info : unfinishedDownloads) {
                if (TextUtils.equals(info.getVid(), lesson.getVid()) && TextUtils.equals(info.getQuality(), lesson.getQuality())) {
                    mAliyunDownloadManager.removeDownloadMedia(info);
                    break;
                }
            }
        }
        mDownloadLessonDao.delete(lesson);
        String savePath = lesson.getSavePath();
        File file = new File(savePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public void delete(List<DownloadLesson> lessons) {
        // Each lesson goes through the synchronized single-item delete, losing its queue entry,
        // row and file.
        for (DownloadLesson lesson : lessons) {
            delete(lesson);
        }
    }

    /**
     * 获取相应的课程
     *
     * @param vid
     */
    public DownloadLesson get(String vid) {
        // Matches on vid alone, so when the same video is stored in several qualities the first
        // row the query returns is used; null when there is none.
        QueryBuilder<DownloadLesson> builder = mDownloadLessonDao.queryBuilder();
        builder.where(DownloadLessonDao.Properties.Vid.eq(vid));
        List<DownloadLesson> list = builder.list();
        DownloadLesson lesson = null;
        if (list != null && !list.isEmpty()) {
            lesson = list.get(0);
        }
        return lesson;
    }

    /**
     * 判断是否已经存在相应的课程
     *
     * @param infoc
     */
    public boolean exists(AliyunDownloadMediaInfo infoc) {
        String vid = infoc.getVid();
        // Uses the same vid and quality key that addDownload and updateState use to identify a
        // row.
        return mDownloadLessonDao.queryBuilder()
                .where(DownloadLessonDao.Properties.Vid.eq(vid),
                        DownloadLessonDao.Properties.Quality.eq(infoc.getQuality()))
                .count() > 0;
    }


    /**
     * Converts the Aliyun status into the integer kept in the DownloadLesson state column.
     * Complete maps to 5, the value getAllComplete filters on. A status not listed yields -1, and
     * a null status throws NullPointerException at the switch.
     */
    public static int getStatuVaulue(AliyunDownloadMediaInfo.Status status) {
        switch (status) {
            case Idle:
                return 0;
            case Error:
                return 6;
            case Start:
                return 3;
            case Stop:
                return 4;
            case Wait:
                return 2;
            case Prepare:
                return 1;
            case Complete:
                return 5;
        }
        return -1;
    }


    /**
     * 下载接口
     */
    public interface OnDownloadListener {
        /**
         * Each callback receives the row just refreshed by updateState, with its state and
         * progress already saved.
         */
        void start(DownloadLesson lesson);

        /**
         * progress is the percent reported by the Aliyun onProgress callback.
         */
        void progress(DownloadLesson lesson, int progress);

        void stop(DownloadLesson lesson);

        void complete(DownloadLesson lesson);

        /**
         * message is the text from the Aliyun onError callback; the numeric error code is not
         * passed on.
         */
        void error(DownloadLesson lesson, String message);

        void wait(DownloadLesson lesson);
    }
}
