/*
 * Stand-in for the Aliyun VOD SDK's AliyunDownloadManager (com.aliyun.vodplayer.downloader), which
 * no registry serves. It stands in for the device-side download service; there is no VOD service
 * to fetch from, so:
 * - prepareDownloadMedia answers the media of the vid by StandInVodMedia's rule: one
 *   AliyunDownloadMediaInfo per quality, with its size, duration and save path
 *   (download dir/vid_quality.mp4). A vid or credential that is missing fails with
 *   ERROR_STS_INVALID.
 * - a started download takes the credentials given at prepare for that vid, or asks the
 *   AliyunRefreshStsCallback (off the main thread); with none it fails with ERROR_NO_STS.
 *   It then writes a file of the media's size (zero bytes, CHUNK bytes every CHUNK_DELAY_MILLIS),
 *   resuming a partial file, and reports Start, progress in percent and Complete.
 * - at most AliyunDownloadConfig.getMaxNums() run at once; the others Wait and start in turn.
 * - stop keeps the partial file; remove forgets the media and deletes an unfinished file.
 * Medias are told apart by vid and quality. Listeners are called on the main looper.
 */
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.StandInVodMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike the SDK, which fetches media from the VOD service, every public method here only changes
 * in-memory maps under the manager's lock. Each started download runs on a pooled thread that
 * appends zero bytes while holding the task's own lock, so stop and remove, which take that lock
 * to cancel or delete, never overlap a write. Every listener call is posted through the
 * main-looper Handler.
 */
public class AliyunDownloadManager {

    public static final int ERROR_STS_INVALID = 4002;
    public static final int ERROR_NO_STS = 4501;
    public static final int ERROR_WRITE = 4502;
    static final int CHUNK = 64 * 1024;
    static final long CHUNK_DELAY_MILLIS = 50;

    private static AliyunDownloadManager sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final List<AliyunDownloadInfoListener> mListeners = new CopyOnWriteArrayList<>();
    private AliyunDownloadConfig mConfig = new AliyunDownloadConfig();
    private AliyunRefreshStsCallback mRefreshStsCallback;
    /** Credentials given at prepare, by vid. */
    private final Map<String, AliyunVidSts> mCredentials = new HashMap<>();
    /** Known medias by vid and quality. */
    private final Map<String, Task> mTasks = new LinkedHashMap<>();
    private final LinkedList<Task> mWaiting = new LinkedList<>();
    private int mRunning;

    private static class Task {
        final AliyunDownloadMediaInfo info;
        /** The download under way, null when none is. */
        Run run;

        Task(AliyunDownloadMediaInfo info) {
            this.info = info;
        }
    }

    private static class Run {
        volatile boolean cancelled;
    }

    private AliyunDownloadManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AliyunDownloadManager(context);
        }
        return sInstance;
    }

    /**
     * Only the download folder and the limit on parallel downloads are read from this config. The
     * secret image path, which the SDK needs for encrypted media, is never read here, so encrypted
     * media download with no key file.
     */
    public synchronized void setDownloadConfig(AliyunDownloadConfig config) {
        mConfig = config;
    }

    public synchronized void setRefreshStsCallback(AliyunRefreshStsCallback callback) {
        mRefreshStsCallback = callback;
    }

    /** Replaces every listener with this one. */
    public void setDownloadInfoListener(AliyunDownloadInfoListener listener) {
        mListeners.clear();
        mListeners.add(listener);
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        mListeners.add(listener);
    }

    public synchronized void prepareDownloadMedia(AliyunVidSts sts) {
        String vid = sts.getVid();
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(sts.getAcId())
                || TextUtils.isEmpty(sts.getAkSceret()) || TextUtils.isEmpty(sts.getSecurityToken())) {
            AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
            info.setVid(vid);
            info.setStatus(AliyunDownloadMediaInfo.Status.Error);
            notifyError(info, ERROR_STS_INVALID, "vid or STS credentials missing");
            return;
        }
        mCredentials.put(vid, sts);
        final List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        for (String quality : StandInVodMedia.QUALITIES) {
            AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
            info.setVid(vid);
            info.setQuality(quality);
            info.setTitle(sts.getTitle());
            info.setFormat("mp4");
            info.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
            fillIn(info);
            list.add(info);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener l : mListeners) {
                    l.onPrepared(list);
                }
            }
        });
    }

    /** Sets the size, duration and save path that a media lacks. */
    private void fillIn(AliyunDownloadMediaInfo info) {
        if (info.getSize() <= 0) {
            info.setSize(StandInVodMedia.size(info.getVid(), info.getQuality()));
        }
        if (info.getDuration() <= 0) {
            info.setDuration(StandInVodMedia.durationMillis(info.getVid()));
        }
        if (TextUtils.isEmpty(info.getSavePath())) {
            String dir = mConfig.getDownloadDir();
            File folder = TextUtils.isEmpty(dir) ? new File(mContext.getFilesDir(), "aliyun_download") : new File(dir);
            info.setSavePath(new File(folder, info.getVid() + "_" + info.getQuality() + ".mp4").getAbsolutePath());
        }
    }

    private static String key(AliyunDownloadMediaInfo info) {
        return info.getVid() + "/" + info.getQuality();
    }

    /** A media already known (same vid and quality) is left as it is. */
    public synchronized void addDownloadMedia(AliyunDownloadMediaInfo info) {
        if (mTasks.containsKey(key(info))) {
            return;
        }
        fillIn(info);
        if (info.getStatus() == null) {
            info.setStatus(AliyunDownloadMediaInfo.Status.Idle);
        }
        mTasks.put(key(info), new Task(info));
    }

    public synchronized void startDownloadMedia(AliyunDownloadMediaInfo info) {
        addDownloadMedia(info);
        Task task = mTasks.get(key(info));
        AliyunDownloadMediaInfo.Status status = task.info.getStatus();
        if (status == AliyunDownloadMediaInfo.Status.Complete || status == AliyunDownloadMediaInfo.Status.Start
                || status == AliyunDownloadMediaInfo.Status.Wait) {
            return;
        }
        if (mRunning < Math.max(1, mConfig.getMaxNums())) {
            begin(task);
        } else {
            task.info.setStatus(AliyunDownloadMediaInfo.Status.Wait);
            mWaiting.add(task);
            notify(task.info, AliyunDownloadMediaInfo.Status.Wait);
        }
    }

    public synchronized void stopDownloadMedia(AliyunDownloadMediaInfo info) {
        Task task = mTasks.get(key(info));
        if (task == null || task.info.getStatus() == AliyunDownloadMediaInfo.Status.Complete) {
            return;
        }
        boolean wasRunning = cancel(task);
        task.info.setStatus(AliyunDownloadMediaInfo.Status.Stop);
        notify(task.info, AliyunDownloadMediaInfo.Status.Stop);
        if (wasRunning) {
            next();
        }
    }

    public synchronized void removeDownloadMedia(AliyunDownloadMediaInfo info) {
        Task task = mTasks.remove(key(info));
        if (task == null) {
            return;
        }
        boolean wasRunning = cancel(task);
        if (task.info.getStatus() != AliyunDownloadMediaInfo.Status.Complete) {
            synchronized (task) {
                new File(task.info.getSavePath()).delete();
            }
        }
        if (wasRunning) {
            next();
        }
    }

    public synchronized List<AliyunDownloadMediaInfo> getUnfinishedDownload() {
        List<AliyunDownloadMediaInfo> list = new ArrayList<>();
        for (Task task : mTasks.values()) {
            if (task.info.getStatus() != AliyunDownloadMediaInfo.Status.Complete) {
                list.add(task.info);
            }
        }
        return list;
    }

    /** Ends the task's download or its wait; returns whether it was running. */
    private boolean cancel(Task task) {
        mWaiting.remove(task);
        if (task.run == null) {
            return false;
        }
        synchronized (task) {
            task.run.cancelled = true;
        }
        task.run = null;
        mRunning--;
        return true;
    }

    private void next() {
        while (!mWaiting.isEmpty() && mRunning < Math.max(1, mConfig.getMaxNums())) {
            begin(mWaiting.removeFirst());
        }
    }

    private void begin(final Task task) {
        final Run run = new Run();
        task.run = run;
        mRunning++;
        task.info.setStatus(AliyunDownloadMediaInfo.Status.Start);
        notify(task.info, AliyunDownloadMediaInfo.Status.Start);
        final AliyunVidSts sts = mCredentials.get(task.info.getVid());
        final AliyunRefreshStsCallback refresh = mRefreshStsCallback;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                download(task, run, sts, refresh);
            }
        });
    }

    /** Runs off the main thread. */
    private void download(Task task, Run run, AliyunVidSts sts, AliyunRefreshStsCallback refresh) {
        AliyunDownloadMediaInfo info = task.info;
        if (sts == null && refresh != null) {
            // Credentials never expire here and are not checked against any service: any non-null
            // AliyunVidSts lets the download go on. The callback is asked only when prepare gave
            // none for this vid, never to renew credentials that were given.
            sts = refresh.refreshSts(info.getVid(), info.getQuality(), info.getFormat(), info.getTitle(),
                    info.isEncripted() != 0);
        }
        if (sts == null) {
            finish(task, run, ERROR_NO_STS, "no STS credentials for " + info.getVid());
            return;
        }
        File file = new File(info.getSavePath());
        long size = info.getSize();
        byte[] chunk = new byte[CHUNK];
        int percent = -1;
        try {
            File folder = file.getParentFile();
            if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            if (file.length() > size) {
                file.delete();
            }
            while (true) {
                long done;
                synchronized (task) {
                    if (run.cancelled) {
                        return;
                    }
                    done = file.length();
                    if (done < size) {
                        OutputStream out = new FileOutputStream(file, true);
                        try {
                            out.write(chunk, 0, (int) Math.min(CHUNK, size - done));
                        } finally {
                            out.close();
                        }
                        done = file.length();
                    }
                }
                int now = size == 0 ? 100 : (int) (done * 100 / size);
                if (done >= size) {
                    break;
                }
                if (now != percent) {
                    percent = now;
                    progress(task, run, now);
                }
                // The speed is fixed by CHUNK and CHUNK_DELAY_MILLIS rather than by any network:
                // 64 KiB every 50 ms is 1.25 MiB per second, so a 10 MiB media takes 160 chunks,
                // about 8 seconds.
                Thread.sleep(CHUNK_DELAY_MILLIS);
            }
        } catch (IOException e) {
            finish(task, run, ERROR_WRITE, e.toString());
            return;
        } catch (InterruptedException e) {
            return;
        }
        finish(task, run, 0, null);
    }

    private synchronized void progress(Task task, Run run, int percent) {
        if (task.run != run) {
            return;
        }
        task.info.setProgress(percent);
        final AliyunDownloadMediaInfo info = task.info;
        final int p = percent;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener l : mListeners) {
                    l.onProgress(info, p);
                }
            }
        });
    }

    /** Ends a run that was not cancelled: completed when code is 0, else failed. */
    private synchronized void finish(Task task, Run run, int code, String message) {
        if (task.run != run) {
            return;
        }
        task.run = null;
        mRunning--;
        if (code == 0) {
            task.info.setProgress(100);
            task.info.setStatus(AliyunDownloadMediaInfo.Status.Complete);
            notify(task.info, AliyunDownloadMediaInfo.Status.Complete);
        } else {
            task.info.setStatus(AliyunDownloadMediaInfo.Status.Error);
            notifyError(task.info, code, message);
        }
        next();
    }

    private void notify(final AliyunDownloadMediaInfo info, final AliyunDownloadMediaInfo.Status event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener l : mListeners) {
                    switch (event) {
                        case Start:
                            l.onStart(info);
                            break;
                        case Wait:
                            l.onWait(info);
                            break;
                        case Stop:
                            l.onStop(info);
                            break;
                        case Complete:
                            l.onCompletion(info);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void notifyError(final AliyunDownloadMediaInfo info, final int code, final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener l : mListeners) {
                    // The request id is always an empty string, since no request to a VOD service
                    // is made.
                    l.onError(info, code, message, "");
                }
            }
        });
    }
}
