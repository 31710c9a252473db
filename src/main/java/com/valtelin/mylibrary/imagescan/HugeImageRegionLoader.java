package com.valtelin.mylibrary.imagescan;

import android.content.Context;
import android.graphics.BitmapRegionDecoder;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a region decoder on an image file or content uri, for TileDrawable.
 */
public class HugeImageRegionLoader {

    private Context mContext;
    private Uri mUri;
    private File mFile;

    public HugeImageRegionLoader(Context context, Uri uri) {
        mContext = context.getApplicationContext();
        mUri = uri;
    }

    public HugeImageRegionLoader(File file) {
        mFile = file;
    }

    BitmapRegionDecoder open() throws IOException {
        InputStream in = mFile != null ? new FileInputStream(mFile)
                : mContext.getContentResolver().openInputStream(mUri);
        if (in == null) {
            throw new IOException("cannot open " + mUri);
        }
        try {
            return BitmapRegionDecoder.newInstance(in, false);
        } finally {
            in.close();
        }
    }
}
