/*
 * File-backed string cache. Each key maps through Strings.getMD5 to one file in the cache folder.
 * The file holds an expiry time in milliseconds, a newline, then the value in UTF-8. Reads parse
 * that header, delete the file if it has expired and return the rest. All file access is
 * synchronized on the single instance.
 */
package com.valtelin.birdcampus.model.datastore;

import android.content.Context;

import com.valtelin.birdcampus.utils.Strings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A small disk cache of strings in the app's cache folder, one file per key. A value may be given
 * a life in seconds, after which it reads as absent and its file is removed.
 */
public class ACache {
    private static ACache sInstance;

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        mDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (sInstance == null) {
            sInstance = new ACache(new File(context.getCacheDir(), "ACache"));
        }
        return sInstance;
    }

    public void put(String key, String value) {
        // A deadline of 0 marks a value that never expires.
        write(key, 0, value);
    }

    public void put(String key, String value, int saveTimeSeconds) {
        // Example: a 60-second life stored at time t gives deadline t + 60000. The multiplication
        // is done in long, so large lives do not overflow int.
        write(key, System.currentTimeMillis() + saveTimeSeconds * 1000L, value);
    }

    /**
     * The value, or null when there is none or it has expired.
     */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        String text;
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0, n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
            text = new String(bytes, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
        // Without a newline, indexOf gives -1 and substring throws; the catch below turns that
        // into null, as it does for a header that is not a number.
        int newline = text.indexOf('\n');
        long deadline;
        try {
            deadline = Long.parseLong(text.substring(0, newline));
        } catch (RuntimeException e) {
            return null;
        }
        if (deadline > 0 && System.currentTimeMillis() > deadline) {
            file.delete();
            return null;
        }
        return text.substring(newline + 1);
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    private synchronized void write(String key, long deadline, String value) {
        // Remakes the folder in case it was removed after construction, since cache files can be
        // cleared while the app runs.
        mDir.mkdirs();
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write((deadline + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write removes the partly written file, so no broken entry is read later.
            file(key).delete();
        }
    }

    private File file(String key) {
        return new File(mDir, Strings.getMD5(key));
    }
}
