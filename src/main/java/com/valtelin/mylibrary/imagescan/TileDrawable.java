/*
 * Draws a large image in two layers. The first is an overview bitmap decoded once in init and
 * stretched across the whole image; the second is tiles decoded on demand while drawing, when the
 * canvas shows the image larger than the overview's sample allows. Decoding runs on one
 * HandlerThread through the HugeImageRegionLoader, and results are posted back to the main thread,
 * where the fields are read and changed. A result is kept only if its loader is still the current
 * one and recycle has not run.
 */
package com.valtelin.mylibrary.imagescan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.LruCache;

/**
 * Draws a large image: a whole-image bitmap sampled down to about the viewport's size, and, where
 * the view is zoomed in, sharper tiles decoded for the visible part only.
 * Its intrinsic size is the image's size.
 */
public class TileDrawable extends Drawable {
    /**
     * Tiles are decoded as bitmaps of up to 512×512; in image pixels each covers 512 times the
     * tile's sample.
     */
    private static final int TILE_SIZE = 512;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private HugeImageRegionLoader loader;
    private InitCallback initCallback;
    private Bitmap baseBitmap;
    private int baseSample = 1;
    private int imageWidth;
    private int imageHeight;
    /**
     * Tiles are evicted oldest first once their bitmaps total more than 32 MiB, measured by
     * getByteCount.
     */
    private final LruCache<String, Bitmap> tiles = new LruCache<String, Bitmap>(32 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * Holds the keys of tiles being decoded, so each tile is requested only once at a time.
     */
    private final java.util.Set<String> pending = new java.util.HashSet<>();
    private boolean recycled;

    public interface InitCallback {
        /**
         * The image is opened and its overview decoded; the drawable can be shown.
         */
        void onInit();
    }

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    /**
     * Opens the image in the background, decoding an overview that fits the viewport.
     */
    public void init(final HugeImageRegionLoader loader, final Point viewport) {
        this.loader = loader;
        recycled = false;
        // The thread is created once and kept across init calls until recycle.
        if (decodeThread == null) {
            decodeThread = new HandlerThread("TileDrawable");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Point size = loader.init();
                    int vw = Math.max(viewport.x, 1);
                    int vh = Math.max(viewport.y, 1);
                    int sample = 1;
                    // Doubles the sample while halving the image once more still leaves it at
                    // least as wide or as tall as the viewport. An 8000×6000 image in a 1080×1920
                    // viewport stops at 4, giving an overview of 2000×1500.
                    while (size.x / (sample * 2) >= vw || size.y / (sample * 2) >= vh) {
                        sample *= 2;
                    }
                    final Bitmap bitmap = loader.decodeRegion(new Rect(0, 0, size.x, size.y), sample);
                    final int finalSample = sample;
                    final Point finalSize = size;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A newer init or a recycle since this decode started makes the result
                            // stale.
                            if (recycled || TileDrawable.this.loader != loader) {
                                return;
                            }
                            imageWidth = finalSize.x;
                            imageHeight = finalSize.y;
                            baseBitmap = bitmap;
                            baseSample = finalSample;
                            // Bounds at the image's size match the intrinsic size reported below.
                            setBounds(0, 0, imageWidth, imageHeight);
                            if (initCallback != null) {
                                initCallback.onInit();
                            }
                            invalidateSelf();
                        }
                    });
                } catch (Exception e) {
                    android.util.Log.w("TileDrawable", "cannot open image", e);
                }
            }
        });
    }

    @Override
    public int getIntrinsicWidth() {
        return imageWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return imageHeight;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (baseBitmap == null || imageWidth == 0) {
            return;
        }
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // After this scale, one canvas unit is one image pixel, whatever the bounds.
        canvas.scale(bounds.width() / (float) imageWidth, bounds.height() / (float) imageHeight);
        canvas.drawBitmap(baseBitmap, null, new Rect(0, 0, imageWidth, imageHeight), paint);
        drawTiles(canvas);
        canvas.restore();
    }

    /**
     * Where the screen shows more pixels than the overview holds, draws (or asks for) sharper
     * tiles of the visible part; the canvas is in image pixels here.
     */
    private void drawTiles(Canvas canvas) {
        Matrix matrix = canvas.getMatrix();
        float[] values = new float[9];
        matrix.getValues(values);
        // The canvas matrix's scale, taken together with its skew so a rotation does not change
        // it, is how many screen pixels one image pixel covers.
        float screenPerImagePixel = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
        if (screenPerImagePixel <= 0) {
            return;
        }
        int sample = 1;
        // sample becomes the largest power of two not above the number of image pixels per screen
        // pixel. At 0.3 screen pixels per image pixel, 1/0.3 ≈ 3.3 gives 2.
        while (sample * 2 <= 1 / screenPerImagePixel) {
            sample *= 2;
        }
        // Where the overview's sample is already this fine or finer, tiles would add nothing.
        if (sample >= baseSample) {
            return;
        }
        Rect clip = canvas.getClipBounds();
        RectF visible = new RectF(Math.max(0, clip.left), Math.max(0, clip.top),
                Math.min(imageWidth, clip.right), Math.min(imageHeight, clip.bottom));
        int tileSpan = TILE_SIZE * sample;
        // The loops start at the tile boundary at or before the visible edge, so tile positions
        // and keys do not depend on scrolling. With sample 2, a visible left of 1300 starts at
        // 1024.
        for (int top = (int) visible.top / tileSpan * tileSpan; top < visible.bottom; top += tileSpan) {
            for (int left = (int) visible.left / tileSpan * tileSpan; left < visible.right; left += tileSpan) {
                Rect region = new Rect(left, top, Math.min(left + tileSpan, imageWidth), Math.min(top + tileSpan, imageHeight));
                // The key includes the sample, so tiles from different zoom levels are kept apart.
                String key = sample + ":" + left + ":" + top;
                Bitmap tile = tiles.get(key);
                if (tile != null) {
                    canvas.drawBitmap(tile, null, region, paint);
                } else {
                    requestTile(key, region, sample);
                }
            }
        }
    }

    private void requestTile(final String key, final Rect region, final int sample) {
        // If there is no thread after recycle, or the tile is already pending, nothing is posted.
        if (decodeHandler == null || !pending.add(key)) {
            return;
        }
        // The loader is captured now, so a tile that finishes after init has switched loaders is
        // dropped instead of cached.
        final HugeImageRegionLoader tileLoader = loader;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = tileLoader == null ? null : tileLoader.decodeRegion(region, sample);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The key is cleared even when the tile is dropped, so the tile can be
                        // asked for again.
                        pending.remove(key);
                        if (tileLoader != loader) {
                            return;
                        }
                        if (bitmap != null && !recycled) {
                            tiles.put(key, bitmap);
                            invalidateSelf();
                        }
                    }
                });
            }
        });
    }

    /**
     * Frees the bitmaps, the decoder and the decoding thread.
     */
    public void recycle() {
        recycled = true;
        tiles.evictAll();
        pending.clear();
        baseBitmap = null;
        if (decodeThread != null) {
            final HugeImageRegionLoader oldLoader = loader;
            // The loader is recycled on the decode thread, behind decodes already queued, because
            // quitSafely still runs messages posted before it.
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (oldLoader != null) {
                        oldLoader.recycle();
                    }
                }
            });
            decodeThread.quitSafely();
            decodeThread = null;
            decodeHandler = null;
        }
        // A later init can open a new loader, and the thread is created again then.
        loader = null;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
