/*
 * Stand-in written for this project: replaces the lzy image picker's CropImageView; the app only
 * names its frame styles. The stand-in picker crops the middle of the picture to the frame.
 */
package com.lzy.imagepicker.view;

public final class CropImageView {

    public enum Style {
        RECTANGLE,
        CIRCLE
    }

    private CropImageView() {
    }
}
