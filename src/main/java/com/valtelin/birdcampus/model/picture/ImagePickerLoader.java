/*
 * Adapts Glide to the image picker library's ImageLoader, so the picker shows local files through
 * the app's GlideApp with shared placeholder and error drawables and full disk caching. The class
 * also implements Parcelable while holding no fields. Writing it therefore writes nothing, and
 * CREATOR simply builds a new instance, which lets the loader be placed in a Parcel.
 */
package com.valtelin.birdcampus.model.picture;

import android.app.Activity;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.GlideApp;

import java.io.File;

public class ImagePickerLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // path is a filesystem path that is turned into a file Uri; thumbnails and previews load
        // the same way.
        GlideApp.with(activity)
                .load(Uri.fromFile(new File(path)))
                .error(R.drawable.image_error)
                .placeholder(R.drawable.image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideApp.with(activity)
                .load(Uri.fromFile(new File(path)))
                .error(R.drawable.image_error)
                .placeholder(R.drawable.image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
    @Override
    public void clearMemoryCache() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public ImagePickerLoader() {
    }

    protected ImagePickerLoader(Parcel in) {
    }

    /**
     * Parcelable requires this static CREATOR field; createFromParcel reads nothing back, matching
     * the empty writeToParcel.
     */
    public static final Parcelable.Creator<ImagePickerLoader> CREATOR = new Parcelable.Creator<ImagePickerLoader>() {
        @Override
        public ImagePickerLoader createFromParcel(Parcel source) {
            return new ImagePickerLoader(source);
        }

        @Override
        public ImagePickerLoader[] newArray(int size) {
            return new ImagePickerLoader[size];
        }
    };
}
