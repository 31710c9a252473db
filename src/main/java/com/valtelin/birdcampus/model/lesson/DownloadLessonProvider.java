/*
 * Manages lesson video downloads for the current user by tying the Aliyun download manager to a
 * local lesson store (mManger) and a progress-notification helper. The constructor sets up a
 * network watcher and starts initialisation, which copies an encrypted asset into the cache
 * directory and builds the download manager only inside the copy's success callback. Until that
 * callback runs, mAliyunDownloadManager is null, and most start, stop and delete calls do nothing.
 * Each download SDK callback writes the new media state to the store, passes the resulting
 * DownloadLesson to every registered listener, and then updates or cancels the notification.
 * Network changes drive bulk pause and resume, and every query is scoped by the user id, which is
 * read again on each call.
 */
package com.valtelin.birdcampus.model.lesson;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.google.gson.Gson;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.UserSettingUtils;
import com.valtelin.birdcampus.model.busevent.DownloadEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.db.entity.BirdAliyunDownloadMediaInfo;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.model.db.manger.DownLoadLessonManger;
import com.valtelin.birdcampus.model.entity.Sts;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkUtil;
import com.valtelin.birdcampus.network.api.curriculum.lesson.LessonApi;
import com.valtelin.birdcampus.utils.AssetsUtils;
import com.valtelin.player.utils.NetWatchdog;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

public class DownloadLessonProvider {
    public static String TAG = "downloadProvider";
    /**
     * Single shared instance, created lazily by getInstance and kept for the life of the process.
     */
    private static DownloadLessonProvider mProvider;
    /**
     * Each prepareDownloadMedia call appends here, and every entry receives every onPrepared
     * result until it is removed.
     */
    private List<OnDownloadPrepareListener> mDownloadPrepareListeners = new LinkedList<>();
    private List<OnDownloadListener> mOnDownloadListeners = new LinkedList<>();
    private DownLoadLessonManger mManger;
    private AliyunDownloadManager mAliyunDownloadManager;
    private NetWatchdog mNetWatchdog;
    /**
     * Becomes true only in the asset-copy success callback, so later initDownloadInit calls just
     * report success and do not repeat the setup.
     */
    private boolean isInitSucceed = false;
    private NotificationUtil mNotificationUtil;

    /**
     * Pauses or resumes the current user's unfinished downloads as the connection type changes.
     */
    private NetWatchdog.NetChangeListener mNetChangeListener = new NetWatchdog.NetChangeListener() {
        @Override
        public void onWifi() {
            Log.e(TAG, "现在处于wifi的状态");
            // Wi-Fi resumes all unfinished downloads only when the user's Wi-Fi download setting
            // is on; otherwise they stay as they are.
            if (UserSettingUtils.isWifiDownload(App.getContext())) {
                startAllDownload();
            }
        }

        @Override
        public void onMobile() {
            // Mobile data always pauses every unfinished download, whatever the setting.
            stopAllDownload();
            Log.e(TAG, "现在处于移动网络");
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            Log.e(TAG, "网络重新连接");
        }

        @Override
        public void onNetUnConnected() {
        }

        @Override
        public void onNetDisconnected() {
            Log.e(TAG, "网络断开");
        }
    };
    /**
     * The SDK calls this when it needs fresh credentials for a vid and quality; the stored lesson
     * supplies the course id used to request them.
     */
    private AliyunRefreshStsCallback mAliyunRefreshStsCallback = new AliyunRefreshStsCallback() {
        @Override
        public AliyunVidSts refreshSts(String vid, String quality, String s2, String s3, boolean b) {
            DownloadLesson lesson = mManger.get(getUserId(), vid, quality);
            String courseId = null;
            if (lesson != null) {
                courseId = lesson.getCourseId();
            }
            // If there is no stored lesson or its course id is empty, null is returned and no
            // request is made.
            if (TextUtils.isEmpty(courseId)) {
                return null;
            }
            // execute() runs the request synchronously on the calling thread and blocks until the
            // response arrives.
            Call<ResponseBody> mPlayStsCall = GetRetrofit.getHttpsRetrofit().create(LessonApi.class).getPlaySts2(courseId);
            Gson gson = new Gson();
            Sts sts = null;
            // The body is parsed as JSON, and its "data" field is mapped to Sts; any failure, such
            // as a network error or a missing field, is logged and leaves sts null.
            try {
                String body = mPlayStsCall.execute().body().string();
                sts = gson.fromJson(new JSONObject(body).getString("data"), Sts.class);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            if (sts != null) {
                AliyunVidSts mAliyunVidSts = new AliyunVidSts();
                mAliyunVidSts.setVid(vid);
                mAliyunVidSts.setAcId(sts.getAccessKeyId()); //STS 临时账号
                mAliyunVidSts.setSecurityToken(sts.getSecretToken());
                mAliyunVidSts.setAkSceret(sts.getAccessKeySecret());
                mAliyunVidSts.setQuality(quality);
                // The title is taken from s3, and the quality is passed back unchanged from the
                // request.
                mAliyunVidSts.setTitle(s3);
                return mAliyunVidSts;
            } else {
                Log.e(TAG, "下载的凭证没有获取成功");
                return null;
            }
        }
    };


    /**
     * Every state callback follows the same pattern: persist the media info with update, pass the
     * returned lesson to the listeners, then adjust the notification.
     */
    private AliyunDownloadInfoListener mAliyunDownloadInfoListener = new AliyunDownloadInfoListener() {
        @Override
        public void onPrepared(List<AliyunDownloadMediaInfo> list) {
            // Listeners are not removed after preparing, so a listener still registered also
            // receives results meant for later prepare requests.
            for (OnDownloadPrepareListener item : mDownloadPrepareListeners) {
                item.prepare(list);
            }
        }

        @Override
        public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            Log.e(TAG, "开始下载");
            // update returns the stored lesson with the new state, and that same object goes to
            // the listeners and to the notification.
            DownloadLesson lesson = mManger.update(aliyunDownloadMediaInfo, getUserId());
            for (OnDownloadListener item : mOnDownloadListeners) {
                item.onStart(lesson);
            }
            mNotificationUtil.showNotification(lesson);
        }

        @Override
        public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            Log.e(TAG, "进行中..." + i);
            DownloadLesson downloadLesson = mManger.update(aliyunDownloadMediaInfo, getUserId());
            for (OnDownloadListener item : mOnDownloadListeners) {
                item.onProgress(downloadLesson, i);
            }
            mNotificationUtil.showNotification(downloadLesson);
        }

        @Override
        public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            Log.e(TAG, "停止");
            DownloadLesson lesson = mManger.update(aliyunDownloadMediaInfo, getUserId());
            for (OnDownloadListener item : mOnDownloadListeners) {
                item.onStop(lesson);
            }
            // Stopping removes the progress notification, and a later onStart or onProgress builds
            // a new one.
            mNotificationUtil.cancel(lesson);
        }

        @Override
        public void onCompletion(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            Log.e(TAG, "完成");
            DownloadLesson lesson = mManger.update(aliyunDownloadMediaInfo, getUserId());
            for (OnDownloadListener item : mOnDownloadListeners) {
                item.onCompletion(lesson);
            }
            mNotificationUtil.cancel(lesson);
            // Completion changes the unfinished count, so a fresh DownloadEvent is posted.
            pushMessage();
        }

        @Override
        public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int code, String msg,
                            String requestId) {
            Log.e(TAG, "错误:" + code + "xxxx" + msg + requestId);
            // Errors are stored and forwarded, but the notification is left untouched.
            DownloadLesson lesson = mManger.update(aliyunDownloadMediaInfo, getUserId());
            for (OnDownloadListener item : mOnDownloadListeners) {
                item.onError(lesson, code, msg, requestId);
            }
        }

        @Override
        public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
            Log.e(TAG, "等待中...");
            DownloadLesson lesson = mManger.update(aliyunDownloadMediaInfo, getUserId());
            for (OnDownloadListener item : mOnDownloadListeners) {
                item.onWait(lesson);
            }
        }

        @Override
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
            Log.e(TAG, "m3u8更新:" + i);
            DownloadLesson lesson = mManger.update(aliyunDownloadMediaInfo, getUserId());
            for (OnDownloadListener item : mOnDownloadListeners) {
                item.onM3u8IndexUpdate(lesson, i);
            }
        }
    };


    /**
     * The order matters: the listener is attached before watching starts, and completed records
     * are checked against disk before network events can trigger any downloads.
     */
    private DownloadLessonProvider(Context context) {
        mNetWatchdog = new NetWatchdog(context);
        mNetWatchdog.setNetChangeListener(mNetChangeListener);
        mManger = new DownLoadLessonManger();
        mNotificationUtil = new NotificationUtil(context);
        initDownloadInit(context, null);
        List<DownloadLesson> completeLessonList = getAllComplete();
        // Any completed lesson whose saved file is gone is reset to Prepare, so it no longer
        // counts as downloaded.
        for (DownloadLesson item : completeLessonList) {
            checkDownloadCacheFile(item);
        }
        mNetWatchdog.startWatch();
    }

    /**
     * Synchronized so that concurrent first calls build only one provider; the context is used
     * only on the first call.
     */
    public static synchronized DownloadLessonProvider getInstance(Context context) {
        if (mProvider == null) {
            mProvider = new DownloadLessonProvider(context);
        }
        return mProvider;
    }

    public void startWatch() {
        mNetWatchdog.startWatch();
    }

    public void stopWatch() {
        mNetWatchdog.stopWatch();
    }

    /**
     * The listener is registered even when the manager is not yet initialised, in which case no
     * prepare happens and the listener waits. Callers pair this with
     * removeDownloadPrepareListener, because adding the same listener twice makes it receive each
     * result twice.
     */
    public void prepareDownloadMedia(OnDownloadPrepareListener listener, AliyunVidSts vidSts) {
        this.mDownloadPrepareListeners.add(listener);
        if (mAliyunDownloadManager != null) {
            mAliyunDownloadManager.prepareDownloadMedia(vidSts);
        }
    }

    public void removeDownloadPrepareListener(OnDownloadPrepareListener listener) {
        this.mDownloadPrepareListeners.remove(listener);
    }

    public void addDownloadListener(OnDownloadListener listener) {
        this.mOnDownloadListeners.add(listener);
    }

    public void removeDownloadListener(OnDownloadListener listener) {
        this.mOnDownloadListeners.remove(listener);
    }

    /**
     * Once initialisation has succeeded, this only calls listener.succeed. On failure the flag
     * stays false, so a later call retries the whole copy and setup.
     */
    public void initDownloadInit(final Context context, final OnInitListener listener) {
        if (isInitSucceed) {
            if (listener != null) listener.succeed();
            return;
        }
        // Copies the encrypted asset into the app cache directory, and the callback receives the
        // copied file's path, which is passed to the config as the secret image path.
        AssetsUtils.copyAssetsToSD(
                context,
                "encrypt/" + "encryptedApp.dat",
                context.getCacheDir().getAbsolutePath(),
                new AssetsUtils.FileOperateCallback() {
                    @Override
                    public void onSuccess(String secretImagePath) {
                        AliyunDownloadConfig config = new AliyunDownloadConfig();
                        config.setSecretImagePath(secretImagePath);
                        // Downloads are saved under bird_save in the external cache directory;
                        // mkdir creates only that last folder.
                        File externalFilesDir = new File(context.getExternalCacheDir() + "/bird_save/");
                        if (!externalFilesDir.exists()) {
                            externalFilesDir.mkdir();
                        }
                        config.setDownloadDir(externalFilesDir.getAbsolutePath());
                        // Sets the downloader's maximum task count to two.
                        config.setMaxNums(2);
                        mAliyunDownloadManager = AliyunDownloadManager.getInstance(context.getApplicationContext());
                        mAliyunDownloadManager.setDownloadConfig(config);
                        mAliyunDownloadManager.setRefreshStsCallback(mAliyunRefreshStsCallback);
                        mAliyunDownloadManager.setDownloadInfoListener(mAliyunDownloadInfoListener);
                        isInitSucceed = true;
                        if (listener != null) listener.succeed();
                        // Unfinished tasks from earlier sessions are added and then stopped at
                        // once, so the SDK tracks them but they stay paused until started.
                        if (getUnCompleteCount() > 0) {
                            //处理未完成的任务
                            List<DownloadLesson> list = getAllUnComplete();
                            for (DownloadLesson info : list) {
                                AliyunDownloadMediaInfo aliyunDownloadMediaInfo =
                                        info.getAliyunDownloadMediaInfo().getAliyunDownloadMediaInfo();
                                mAliyunDownloadManager.addDownloadMedia(aliyunDownloadMediaInfo);
                                mAliyunDownloadManager.stopDownloadMedia(aliyunDownloadMediaInfo);
                            }
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        isInitSucceed = false;
                        if (listener != null) listener.failure(message);
                    }
                }
        );
    }

    /**
     * Read on each call, so a change of logged-in user changes which records every query and
     * update touches.
     */
    private String getUserId() {
        return UserInfoStoreUtils.getUserId();
    }

    /**
     * Uses the same add-then-stop pattern as initialisation for every unfinished task, then clears
     * all notifications and posts the new count.
     */
    public void logOutStopAllDownload() {
        if (mAliyunDownloadManager != null) {
            List<DownloadLesson> list = mManger.getAllUnComplete();
            for (DownloadLesson info : list) {
                if (mAliyunDownloadManager != null) {
                    AliyunDownloadMediaInfo aliyunDownloadMediaInfo =
                            info.getAliyunDownloadMediaInfo().getAliyunDownloadMediaInfo();
                    mAliyunDownloadManager.addDownloadMedia(aliyunDownloadMediaInfo);
                    mAliyunDownloadManager.stopDownloadMedia(aliyunDownloadMediaInfo);
                }
            }
        }
        mNotificationUtil.cancelAll();
        pushMessage();
    }

    public int getUnCompleteCount() {
        return mManger.getUnFinishCount(getUserId());
    }

    public static boolean isWifi(Context context) {
        return NetworkUtil.isWifi(context);
    }

    /**
     * Returns true when the saved file exists. Otherwise it resets status to Prepare and index and
     * progress to 0, persists that, and returns false; for example, a completed lesson whose file
     * was deleted comes back as not started.
     */
    public boolean checkDownloadCacheFile(DownloadLesson lesson) {
        BirdAliyunDownloadMediaInfo info = lesson.getAliyunDownloadMediaInfo();
        String path = info.getSavePath();
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        info.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
        info.setDownloadIndex(0);
        info.setProgress(0);
        mManger.update(lesson);
        return false;
    }

    /**
     * The media is added before it is started, because a task restored only from the store may not
     * yet be known to the SDK.
     */
    public void startDownload(DownloadLesson lesson) {
        if (mAliyunDownloadManager != null) {
            AliyunDownloadMediaInfo aliyunDownloadMediaInfo =
                    lesson.getAliyunDownloadMediaInfo().getAliyunDownloadMediaInfo();
            mAliyunDownloadManager.addDownloadMedia(aliyunDownloadMediaInfo);
            mAliyunDownloadManager.startDownloadMedia(aliyunDownloadMediaInfo);
        }
    }

    /**
     * Does nothing before initialisation, and that includes leaving the notification in place.
     */
    public void stopDownload(DownloadLesson lesson) {
        if (mAliyunDownloadManager != null) {
            AliyunDownloadMediaInfo aliyunDownloadMediaInfo =
                    lesson.getAliyunDownloadMediaInfo().getAliyunDownloadMediaInfo();
            mAliyunDownloadManager.stopDownloadMedia(aliyunDownloadMediaInfo);
            mNotificationUtil.cancel(lesson);
        }
    }

    /**
     * Goes through the current user's unfinished records one by one; before initialisation each
     * stopDownload does nothing.
     */
    public void stopAllDownload() {
        List<DownloadLesson> list = getAllUnComplete();
        for (DownloadLesson info : list) {
            stopDownload(info);
        }
    }

    /**
     * Each unfinished record is re-added and started; the SDK's task limit decides how many
     * actually run at once.
     */
    public void startAllDownload() {
        List<DownloadLesson> list = getAllUnComplete();
        for (DownloadLesson item : list) {
            startDownload(item);
        }
    }


    public boolean isExist(AliyunDownloadMediaInfo info) {
        return mManger.exist(info, getUserId());
    }

    public boolean isDownloadComplete(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        return mManger.isDownloadComplete(aliyunDownloadMediaInfo, getUserId());
    }

    public DownloadLesson get(AliyunDownloadMediaInfo info) {
        return mManger.get(getUserId(), info.getVid(), info.getQuality());
    }

    /**
     * Returns true whenever the store accepts the record, even before initialisation. In that case
     * the SDK is not told about it and no event is posted. Returns false, with no other effect,
     * when mManger.add refuses the record.
     */
    public boolean addDownload(AliyunDownloadMediaInfo info, Lesson lesson, boolean isStart) {
        if (mManger.add(info, lesson, getUserId())) {
            if (mAliyunDownloadManager != null) {
                mAliyunDownloadManager.addDownloadMedia(info);
                if (isStart) {
                    mAliyunDownloadManager.startDownloadMedia(info);
                }
                pushMessage();
            }
            return true;
        }
        return false;
    }


    /**
     * Posts the current user's unfinished count on the default EventBus for any subscribers that
     * show it.
     */
    private void pushMessage() {
        EventBus.getDefault().post(new DownloadEvent(getUnCompleteCount()));
    }

    public List<DownloadLesson> getAllComplete() {
        return mManger.getComplete(getUserId());
    }

    public List<DownloadLesson> getAllUnComplete() {
        return mManger.getUnfinish(getUserId());
    }


    /**
     * The SDK task is stopped and removed before the record is deleted. Before initialisation
     * nothing happens, and the record stays in the store.
     */
    public void delete(DownloadLesson lesson) {
        if (mAliyunDownloadManager != null) {
            AliyunDownloadMediaInfo aliyunDownloadMediaInfo =
                    lesson.getAliyunDownloadMediaInfo().getAliyunDownloadMediaInfo();
            mAliyunDownloadManager.stopDownloadMedia(aliyunDownloadMediaInfo);
            mAliyunDownloadManager.removeDownloadMedia(aliyunDownloadMediaInfo);
            mManger.delete(lesson);
            mNotificationUtil.cancel(lesson);
        }
    }

    public void delete(List<DownloadLesson> list) {
        for (DownloadLesson item : list) {
            delete(item);
        }
    }

    /**
     * Restarts from scratch: status Idle, progress, index and size set to zero and persisted, then
     * the task is removed and added again in the SDK before it is started.
     */
    public void reload(DownloadLesson lesson) {
        if (lesson == null) return;
        BirdAliyunDownloadMediaInfo info = lesson.getAliyunDownloadMediaInfo();
        info.setStatus(AliyunDownloadMediaInfo.Status.Idle);
        info.setProgress(0);
        info.setDownloadIndex(0);
        info.setSize(0L);
        mManger.update(lesson);
        mAliyunDownloadManager.removeDownloadMedia(info.getAliyunDownloadMediaInfo());
        mAliyunDownloadManager.addDownloadMedia(info.getAliyunDownloadMediaInfo());
        mAliyunDownloadManager.startDownloadMedia(info.getAliyunDownloadMediaInfo());
    }

    /**
     * Matches on the lesson's guid together with its resource, so it finds only the completed
     * downloads of that exact video.
     */
    public List<DownloadLesson> getCompleteDownloadLesson(@NonNull Lesson lesson) {
        return mManger.getCompleteByLessonIdVid(getUserId(), lesson.getGuid(), lesson.getResource());
    }


    public List<DownloadLesson> getCompleteDownloadLesson(@NonNull String lessonId) {
        return mManger.getCompleteByLessonId(getUserId(), lessonId);
    }

    public int getCompleteCount(@NonNull String lessonId) {
        return mManger.getCompleteCountByLessonId(getUserId(), lessonId);
    }

    /**
     * Receives the media list that the SDK returns after a prepare request.
     */
    public interface OnDownloadPrepareListener {
        /**
         * media的信息进行回调
         */
        void prepare(List<AliyunDownloadMediaInfo> infos);
    }

    /**
     * Receives each download state change as the stored lesson, after the new state has been
     * saved.
     */
    public interface OnDownloadListener {
        void onStart(DownloadLesson lesson);

        void onProgress(DownloadLesson lesson, int i);

        void onStop(DownloadLesson lesson);

        void onCompletion(DownloadLesson aliyunDownloadMediaInfo);

        void onError(DownloadLesson aliyunDownloadMediaInfo, int code, String msg, String requestId);

        void onWait(DownloadLesson aliyunDownloadMediaInfo);

        void onM3u8IndexUpdate(DownloadLesson aliyunDownloadMediaInfo, int i);
    }

    /**
     * Reports the result of initDownloadInit; succeed is also called at once when initialisation
     * had already succeeded.
     */
    public interface OnInitListener {
        void succeed();

        void failure(String message);
    }
}
