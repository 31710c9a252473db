/*
 * Adapter between the banner widget's ImageLoader callback and Glide; each displayImage call
 * starts one load into the given view.
 */
package com.valtelin.birdcampus.model.picture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.GlideApp;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the homepage banner's images (urls) with Glide.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path goes to Glide unchanged, so any type Glide accepts works here. The placeholder
        // shows while loading and the error drawable on failure, and both the raw and the resized
        // copies are cached on disk.
        GlideApp.with(context)
                .load(path)
                .centerCrop()
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
