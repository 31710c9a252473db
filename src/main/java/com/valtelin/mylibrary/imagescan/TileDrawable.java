package com.valtelin.mylibrary.imagescan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;

/**
 * Draws a large image decoded off the main thread through a region decoder, sampled down so that
 * it fits the viewport (or MAX_SIDE when the viewport has no size yet). Its intrinsic size is the
 * image's own, so an ImageView scales it like the original.
 */
public class TileDrawable extends Drawable {

    public interface InitCallback {
        void onInit();
    }

    private static final int MAX_SIDE = 2048;

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private InitCallback mInitCallback;
    private Bitmap mBitmap;
    private int mWidth = -1, mHeight = -1;
    private volatile boolean mRecycled;

    public void setInitCallback(InitCallback callback) {
        mInitCallback = callback;
    }

    public void init(final HugeImageRegionLoader loader, final Point viewport) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapRegionDecoder decoder = null;
                try {
                    decoder = loader.open();
                    final int width = decoder.getWidth();
                    final int height = decoder.getHeight();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = sampleSize(width, height, viewport);
                    final Bitmap bitmap = decoder.decodeRegion(new Rect(0, 0, width, height), options);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecycled) {
                                if (bitmap != null) bitmap.recycle();
                                return;
                            }
                            mBitmap = bitmap;
                            mWidth = width;
                            mHeight = height;
                            invalidateSelf();
                            if (mInitCallback != null) mInitCallback.onInit();
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    // Nothing decodable: the drawable stays empty.
                } finally {
                    if (decoder != null) decoder.recycle();
                }
            }
        }).start();
    }

    static int sampleSize(int width, int height, Point viewport) {
        int maxWidth = viewport != null && viewport.x > 0 ? viewport.x : MAX_SIDE;
        int maxHeight = viewport != null && viewport.y > 0 ? viewport.y : MAX_SIDE;
        int sample = 1;
        while (width / (sample * 2) >= maxWidth || height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        return sample;
    }

    public void recycle() {
        mRecycled = true;
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, null, getBounds(), mPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
