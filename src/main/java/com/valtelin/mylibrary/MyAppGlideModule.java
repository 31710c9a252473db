/*
 * Registers the app's Glide module so Glide's annotation processor generates its generated API.
 */
package com.valtelin.mylibrary;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
