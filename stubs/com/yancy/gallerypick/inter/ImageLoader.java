/*
 * Stand-in written for this project: replaces GalleryPick's image loader interface (GalleryPick is
 * not served for support library 28 here). Only what the app implements.
 */
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;


/**
 * How the picker shows a picture file; the app hands in its own (Glide) loader.
 */
public interface ImageLoader {

    void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
