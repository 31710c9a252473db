/*
 * Wraps two inflated rotation animators, one used by open and one by close, and replays them on
 * whatever view is passed in. Each call points the animator at the new target, drops listeners
 * from earlier calls, starts it and then attaches the caller's listener if one is given.
 */
package com.valtelin.birdcampus.model;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.valtelin.birdcampus.R;

public class CatalogAnimation {

    private ObjectAnimator mOpenAnimator;
    private ObjectAnimator mCloseAnimator;

    public CatalogAnimation(Context context) {

        // Each animator is inflated once here and reused for every later call, whatever view it
        // targets.
        mOpenAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.catalog_rotation_close);
        mCloseAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.catalog_rotation_open);

    }

    public void open(View target, Animator.AnimatorListener listener) {
        mOpenAnimator.setTarget(target);
        // Clearing first keeps listeners from earlier calls from piling up on the reused animator.
        mOpenAnimator.removeAllListeners();
        mOpenAnimator.start();

        // A null listener is allowed and simply means no callbacks.
        if (listener != null) {
            mOpenAnimator.addListener(listener);
        }
    }

    public void close(View target, Animator.AnimatorListener listener) {
        mCloseAnimator.setTarget(target);
        mCloseAnimator.removeAllListeners();
        mCloseAnimator.start();

        if (listener != null) {
            mCloseAnimator.addListener(listener);
        }
    }


}
