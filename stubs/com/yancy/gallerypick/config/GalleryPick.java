/*
 * Stand-in written for this project: replaces GalleryPick's entry point.
 */
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.content.Intent;

import com.yancy.gallerypick.activity.GalleryPickActivity;

/**
 * Opens the picking screen with the config set last.
 */
public class GalleryPick {
    private static GalleryPick instance;
    private GalleryConfig galleryConfig;

    public static synchronized GalleryPick getInstance() {
        if (instance == null) {
            instance = new GalleryPick();
        }
        return instance;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.galleryConfig = config;
        return this;
    }

    public GalleryConfig getGalleryConfig() {
        return galleryConfig;
    }

    public void open(Activity activity) {
        if (galleryConfig == null) {
            return;
        }
        activity.startActivity(new Intent(activity, GalleryPickActivity.class));
    }
}
