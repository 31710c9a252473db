/*
 * Central helpers that load remote images into ImageViews with Glide. Each one picks a matching
 * set of placeholder, error and fallback drawables and a crop shape: circle, rounded corners or
 * plain center crop. The static options object is shared by display and handed out by
 * getRequestOptionsAllCache. Every caller of either therefore uses the same centerCrop,
 * high-priority, full-disk-cache configuration.
 */
package com.valtelin.birdcampus.model.picture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.GlideRoundTransform;
import com.valtelin.mylibrary.GlideApp;

public class ValteLinImageLoader {

    /**
     * Glide shows the fallback drawable when the url is null and the error drawable when loading
     * fails.
     */
    private static RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_error)
            .fallback(R.drawable.image_fallback)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    public static RequestOptions getRequestOptionsAllCache() {
        return options;
    }

    public static void displayCirclePortrait(ImageView imageView, String url) {
        // Clearing first cancels any request still pending on this view and frees its previous
        // resource before the new load starts.
        GlideApp.with(imageView).clear(imageView);
        GlideApp.with(imageView).load(url)
                .placeholder(R.drawable.image_placeholder_circle)
                .error(R.drawable.image_error_circle)
                .fallback(R.drawable.image_fallback_circle)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void displayRoundRectanglePortrait(ImageView imageView, String url) {

        // No disk cache strategy is set here, so Glide's default applies; RoundedCorners takes its
        // radius in pixels.
        GlideApp.with(imageView).load(url)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error)
                .transform(new RoundedCorners(10))
                .fallback(R.drawable.image_fallback)
                .into(imageView);
    }

    /**
     * Uses Glide's RoundedCorners, while the three-argument overload uses GlideRoundTransform with
     * a full disk cache.
     */
    public static void displayRoundRectangle(ImageView imageView, String url) {
        GlideApp.with(imageView).load(url)
                .placeholder(R.drawable.image_placeholder_round_rectangle)
                .error(R.drawable.image_error_round_rectangle)
                .transform(new RoundedCorners(10))
                .fallback(R.drawable.image_fallback_round_rectangle)
                .into(imageView);
    }

    public static void displayCourseItem(ImageView imageView, String url) {
        // After clearing the view, goes through the GlideRoundTransform overload with radius 10
        // rather than the two-argument RoundedCorners version.
        GlideApp.with(imageView).clear(imageView);
        displayRoundRectangle(imageView, url, 10);
    }

    public static void displayRoundRectangle(ImageView imageView, String url, int radius) {
        GlideApp.with(imageView).load(url)
                .placeholder(R.drawable.image_placeholder_round_rectangle)
                .error(R.drawable.image_error_round_rectangle)
                .transform(new GlideRoundTransform(radius))
                .fallback(R.drawable.image_fallback_round_rectangle)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void display(Context context, ImageView imageView, String url) {
        // Uses the plain Glide entry point with a Context rather than GlideApp with the view, so
        // the request follows that context's lifecycle.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

}
