/*
 * Wraps a BitmapRegionDecoder opened lazily from either a file or a Uri. init must run before
 * decodeRegion, which returns null while no decoder is open or after recycle. All three methods
 * are synchronized on the loader, so a decode and a recycle from different threads never overlap.
 */
package com.valtelin.mylibrary.imagescan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes parts of a (possibly very large) image file at a chosen sample size, so only what is
 * shown is held in memory.
 */
public class HugeImageRegionLoader {
    private final Context context;
    private final Uri uri;
    private final File file;
    private BitmapRegionDecoder decoder;

    public HugeImageRegionLoader(Context context, Uri uri) {
        // Only the application context is kept, so the loader does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.uri = uri;
        this.file = null;
    }

    public HugeImageRegionLoader(File file) {
        this.context = null;
        this.uri = null;
        this.file = file;
    }

    /**
     * Opens the image; returns its size in pixels.
     */
    public synchronized Point init() throws IOException {
        // Repeated calls reuse the open decoder and just report the size again.
        if (decoder == null) {
            if (file != null) {
                decoder = BitmapRegionDecoder.newInstance(file.getAbsolutePath(), false);
            } else {
                // file Uris are read directly from their path; any other scheme goes through the
                // ContentResolver, whose openInputStream may return null.
                InputStream in = "file".equals(uri.getScheme()) ? new java.io.FileInputStream(uri.getPath())
                        : context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                try {
                    decoder = BitmapRegionDecoder.newInstance(in, false);
                } finally {
                    // The stream is closed in finally, also when newInstance throws.
                    in.close();
                }
            }
        }
        return new Point(decoder.getWidth(), decoder.getHeight());
    }

    /**
     * The part of the image in region (image pixels), every sampleSize-th pixel.
     */
    public synchronized Bitmap decodeRegion(Rect region, int sampleSize) {
        if (decoder == null || decoder.isRecycled()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        // RGB_565 uses two bytes a pixel instead of four and drops alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return decoder.decodeRegion(region, options);
    }

    public synchronized void recycle() {
        if (decoder != null) {
            decoder.recycle();
            decoder = null;
        }
    }
}
