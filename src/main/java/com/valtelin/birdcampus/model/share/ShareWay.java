/*
 * Defines one share channel: share() sends a ShareObject from an Activity and reports progress
 * through an optional OnShareListener.
 */
package com.valtelin.birdcampus.model.share;

import android.app.Activity;

/**
 * 分享方式类
 */
public abstract class ShareWay {

    /**
     * Every shown share way cuts a longer summary to its first 1023 characters.
     */
    public static final int MAX_WORD_SIZE = 1023;
    public static final double MAX_IMAGE_SIZE = 30;

    public abstract void share(Activity activity, ShareObject shareObject, OnShareListener onShareListener);

    public interface OnShareListener {
        void start();
        void succeed();
    }
}
