/*
 * Stand-in for the Sina Weibo SDK's web page part of a message (com.sina.weibo.sdk.api.WebpageObject),
 * which no registry serves.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
