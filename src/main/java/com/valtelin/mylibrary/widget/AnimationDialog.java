/*
 * Uses a given ImageView as a loading indicator, showing and hiding it by visibility. show starts
 * the drawable's own frames when it is an AnimationDrawable and otherwise spins the view; dismiss
 * stops both kinds, whichever ran.
 */
package com.valtelin.mylibrary.widget;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * A loading indicator on an ImageView of the screen: show plays the image's frame animation, or
 * turns the image round, and dismiss hides it again.
 */
public class AnimationDialog {
    private final ImageView imageView;
    private RotateAnimation rotate;

    public AnimationDialog(ImageView imageView) {
        this.imageView = imageView;
    }

    public void show() {
        imageView.setVisibility(View.VISIBLE);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
            return;
        }
        if (rotate == null) {
            // Makes one full turn a second around the view's centre, repeated without end at even
            // speed; the animation is made once and reused.
            rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
        }
        imageView.startAnimation(rotate);
    }

    public void dismiss() {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        imageView.clearAnimation();
        imageView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        // Only visibility is checked, so a view made visible by its layout counts as showing
        // before show is called.
        return imageView.getVisibility() == View.VISIBLE;
    }
}
