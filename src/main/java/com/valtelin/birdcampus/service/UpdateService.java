package com.valtelin.birdcampus.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.valtelin.birdcampus.utils.ApkInstallUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the apk named by the "URL" extra. Bound (UpgradeActivity), it reports the progress and
 * the saved file to the listener; started only (the upgrade dialog), it hands the file to the
 * installer itself. Stops once the download ends and nobody is bound.
 */
public class UpdateService extends Service {

    public interface OnProgressListener {
        /** Fraction downloaded, 0 to 1. */
        void onProgress(float progress);

        void onFailure(String msg);

        void onLoadApkSucceed(String path);
    }

    public class LocalBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnProgressListener mListener;
    private String mUrl;
    private boolean mBound;

    public void setOnProgressListener(OnProgressListener listener) {
        mListener = listener;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            download(intent.getStringExtra("URL"));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        mBound = true;
        download(intent.getStringExtra("URL"));
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        mBound = false;
        mListener = null;
        if (mUrl == null) {
            stopSelf();
        }
        return false;
    }

    /** One download per url at a time; a second request for it joins the first. */
    private void download(final String url) {
        if (TextUtils.isEmpty(url) || url.equals(mUrl)) {
            return;
        }
        mUrl = url;
        final File file = new File(apkDir(), "birdcampus-" + Math.abs(url.hashCode()) + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    save(url, file);
                    finished(url, file.getAbsolutePath(), null);
                } catch (IOException e) {
                    file.delete();
                    finished(url, null, TextUtils.isEmpty(e.getMessage()) ? "下载失败" : e.getMessage());
                }
            }
        }).start();
    }

    private File apkDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }

    private void save(String url, File file) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        ResponseBody body = response.body();
        try {
            if (!response.isSuccessful() || body == null) {
                throw new IOException("下载失败 " + response.code());
            }
            long total = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0 && (int) (done * 100 / total) != lastPercent) {
                        lastPercent = (int) (done * 100 / total);
                        progress(done / (float) total);
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    private void progress(final float progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onProgress(progress);
                }
            }
        });
    }

    private void finished(final String url, final String path, final String error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (url.equals(mUrl)) {
                    mUrl = null;
                }
                if (path == null) {
                    if (mListener != null) {
                        mListener.onFailure(error);
                    }
                } else if (mListener != null) {
                    mListener.onLoadApkSucceed(path);
                } else {
                    ApkInstallUtils.install(UpdateService.this, path);
                }
                if (!mBound) {
                    stopSelf();
                }
            }
        });
    }
}
