/*
 * Converts between streams, drawables and bitmaps, and shrinks a bitmap by its JPEG size. Both
 * public drawable conversions go through one private method, which returns a BitmapDrawable's own
 * bitmap at full scale and otherwise draws the drawable onto a new bitmap. bitmap2Drawable takes
 * its resources from the App context.
 */
package com.valtelin.birdcampus.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.valtelin.birdcampus.App;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Bitmap and drawable conversions.
 */
public class ImageUtils {

    public static Bitmap InputStream2Bitmap(InputStream inputStream) {
        return BitmapFactory.decodeStream(inputStream);
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        return drawable2Bitmap(drawable, Bitmap.Config.ARGB_8888, 1);
    }

    /**
     * A small RGB_565 copy (an eighth of each side), enough to read colors from.
     */
    public static Bitmap lowQualityrDawable2Bitmap(Drawable drawable) {
        return drawable2Bitmap(drawable, Bitmap.Config.RGB_565, 8);
    }

    private static Bitmap drawable2Bitmap(Drawable drawable, Bitmap.Config config, int scale) {
        // Only at scale 1 is the drawable's backing bitmap returned as it is, so the caller gets
        // that same object; the reduced version always draws into a new bitmap.
        if (scale == 1 && drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Integer division by the scale, floored at 1, so a drawable with no intrinsic size (it
        // reports -1) still gets a 1x1 bitmap; a 100x60 drawable at scale 8 becomes 12x7.
        int width = Math.max(1, drawable.getIntrinsicWidth() / scale);
        int height = Math.max(1, drawable.getIntrinsicHeight() / scale);
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        return new BitmapDrawable(App.getContext().getResources(), bitmap);
    }

    /**
     * The bitmap scaled down, keeping its proportions, until its JPEG is at most maxSize KB.
     */
    public static Bitmap getZoomImage(Bitmap bitmap, double maxSize) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        double sizeKb = out.toByteArray().length / 1024.0;
        if (sizeKb <= maxSize) return bitmap;
        // JPEG size grows roughly with pixel count, so each side is scaled by the square root of
        // the size ratio: 400 KB with maxSize 100 gives ratio 2, a half-width and half-height
        // bitmap with about a quarter of the pixels.
        double ratio = Math.sqrt(sizeKb / maxSize);
        Matrix matrix = new Matrix();
        matrix.postScale((float) (1 / ratio), (float) (1 / ratio));
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
