/*
 * Produces blurred or colour-derived background drawables off the main thread and hands them back
 * through OnGaussResultListener. Each entry point wraps the input drawable in an RxJava Observable
 * and does the bitmap work on the io scheduler. It then switches to the main thread before calling
 * the listener, so listener code may touch views. handle blurs the image itself, with a fixed or
 * caller-given radius. handle2 instead samples a dark muted colour from a low-quality copy and
 * blurs a small square filled with it. isColorDark is a standalone luminance test on a packed
 * colour int.
 */
package com.valtelin.birdcampus.model.picture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.valtelin.birdcampus.utils.ImageUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public class GaussImage {

    /**
     * Same pipeline as the three-argument overload, with the blur radius fixed at 25.
     */
    public static void handle(Drawable drawable, final OnGaussResultListener listener){
        Observable.just(drawable).subscribeOn(Schedulers.io()).flatMap(new Function<Drawable, ObservableSource<Drawable>>() {
            @Override
            public ObservableSource<Drawable> apply(Drawable drawable) throws Exception {
                Bitmap srcBitmap = ImageUtils.drawable2Bitmap(drawable);
                Bitmap blurBitmap = FastBlur.blur(srcBitmap, 25, true);
                Drawable mDrawable = ImageUtils.bitmap2Drawable(blurBitmap);
                return Observable.just(mDrawable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Drawable>() {
            @Override
            public void accept(Drawable drawable) throws Exception {
                // The conversion still runs when listener is null; only the delivery of the result
                // is skipped.
                if (listener != null) {
                    listener.succeed(drawable);
                }
            }
        });
    }

    /**
     * degree is passed straight to FastBlur as the blur radius.
     */
    public static void handle(Drawable drawable, final int degree, final OnGaussResultListener listener){
        Observable.just(drawable).subscribeOn(Schedulers.io()).flatMap(new Function<Drawable, ObservableSource<Drawable>>() {
            @Override
            public ObservableSource<Drawable> apply(Drawable drawable) throws Exception {
                Bitmap srcBitmap = ImageUtils.drawable2Bitmap(drawable);
                Bitmap blurBitmap = FastBlur.blur(srcBitmap, degree, true);
                Drawable mDrawable = ImageUtils.bitmap2Drawable(blurBitmap);
                return Observable.just(mDrawable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Drawable>() {
            @Override
            public void accept(Drawable drawable) throws Exception {
                if (listener != null) {
                    listener.succeed(drawable);
                }
            }
        });
    }


    public interface OnGaussResultListener {
        void succeed(Drawable drawable);
    }

    public static void handle2(Drawable drawable, final OnGaussResultListener listener) {
        Observable.just(drawable)
                .subscribeOn(Schedulers.io())
                .map(new Function<Drawable, Integer>() {
                    @Override
                    public Integer apply(Drawable drawable) throws Exception {
                        Bitmap bitmap = ImageUtils.lowQualityrDawable2Bitmap(drawable);//获取模糊颜色
                        Palette palette = Palette.from(bitmap).generate();
                        // Palette may find no dark muted swatch, in which case getDarkMutedSwatch
                        // returns null and the fixed fallback colour below is used instead.
                        Palette.Swatch mutedSwatch = palette.getDarkMutedSwatch();//获取中间模糊色值
                        int colorId;
                        if (mutedSwatch != null) {
                            colorId = mutedSwatch.getRgb();
                        }else {
                            colorId = Color.parseColor("#7a7f7e");
                        }
                        return colorId;
                    }
                })
                .map(new Function<Integer, Drawable>() {
                    @Override
                    public Drawable apply(Integer integer) throws Exception {
                        // Fills a 100 by 100 ARGB_8888 bitmap with the chosen colour, so the
                        // result's size comes from this square and not from the source drawable.
                        Bitmap background = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(background);
                        canvas.drawColor(integer);
                        Bitmap blurBitmap = FastBlur.blur(background, 25, true);
                        return ImageUtils.bitmap2Drawable(blurBitmap);

                    }

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) throws Exception {
                        if (listener != null) {
                            listener.succeed(drawable);
                        }
                    }
                });


    }

    public static boolean isColorDark(int color) {
        // Weights the channels by 0.299, 0.587 and 0.114 and inverts the result into a 0 to 1
        // darkness. Black gives 1 and white gives 0. Mid grey 128,128,128 gives 1 - 128/255 ≈
        // 0.498, just below the 0.5 threshold, so it counts as light.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        if (darkness >= 0.5) {
            return true;
        }
        return false;
    }
}
