/*
 * Stand-in written for this project: replaces the lzy image picker's ImageLoader (the picker is
 * not served for support library 28 here). Only what the app implements.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * How the picker shows a picture file; the app hands in its own (Glide) loader.
 */
public interface ImageLoader extends Parcelable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
