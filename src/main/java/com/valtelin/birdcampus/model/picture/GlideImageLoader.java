/*
 * Implements the gallery picker's ImageLoader so that each picked path is shown through Glide,
 * center-cropped into the given view.
 */
package com.valtelin.birdcampus.model.picture;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.GlideApp;
import com.yancy.gallerypick.inter.ImageLoader;

import java.io.File;

/**
 * Image loader for the gallery picker: shows a local picture file with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height) {
        // path must be a filesystem path, because it is wrapped in a File and turned into a file
        // Uri. A missing or unreadable file ends on the error drawable after the placeholder.
        GlideApp.with(context)
                .load(Uri.fromFile(new File(path)))
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
