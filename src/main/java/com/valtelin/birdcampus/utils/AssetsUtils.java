/*
 * Copies one asset into a directory synchronously on the caller's thread. The result is reported
 * through the optional callback instead of a return value.
 */
package com.valtelin.birdcampus.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files out of the app's assets.
 */
public class AssetsUtils {

    /**
     * Exactly one of these methods is called per copy, and only if a callback was given.
     */
    public interface FileOperateCallback {
        void onSuccess(String path);

        void onFailed(String message);
    }

    /**
     * Copies the asset into the folder under its own file name and reports the copy's path.
     */
    public static void copyAssetsToSD(Context context, String assetPath, String dirPath, FileOperateCallback callback) {
        // Only the asset's last path segment is kept. For example, "db/data.db" copied into "/x"
        // becomes "/x/data.db", and an existing file with that name is overwritten.
        File target = new File(dirPath, new File(assetPath).getName());
        try (InputStream in = context.getAssets().open(assetPath)) {
            // Creates the target directory if needed. If this fails, opening the output stream
            // throws and the copy is reported as failed.
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream. Only the n bytes actually read are written
                // each time.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            // Any I/O failure, including a missing asset, reports the exception message and skips
            // onSuccess.
            if (callback != null) callback.onFailed(e.getMessage());
            return;
        }
        if (callback != null) callback.onSuccess(target.getAbsolutePath());
    }
}
