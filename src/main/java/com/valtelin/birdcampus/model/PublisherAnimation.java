/*
 * Holds one open and one close rotation animator, each inflated once from resources, and replays
 * them on any view. Each call retargets the animator, clears old listeners, registers the optional
 * new listener and then starts, so callbacks from an earlier call never reach a new caller.
 */
package com.valtelin.birdcampus.model;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.valtelin.birdcampus.R;

public class PublisherAnimation {

    private ObjectAnimator mOpenAnimator;
    private ObjectAnimator mCloseAnimator;

    public PublisherAnimation(Context context) {

        mOpenAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.catalog_rotation_open);
        mCloseAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.catalog_rotation_close);

    }

    public void open(View target, Animator.AnimatorListener listener) {
        mOpenAnimator.setTarget(target);
        // The animator is shared across calls, so listeners left over from the last run are
        // dropped here.
        mOpenAnimator.removeAllListeners();
        if(listener!=null){
            mOpenAnimator.addListener(listener);
        }
        // Starting after the listener is added lets it receive the start callback as well as the
        // end callback.
        mOpenAnimator.start();
    }

    public void close(View target, Animator.AnimatorListener listener) {
        mCloseAnimator.setTarget(target);
        mCloseAnimator.removeAllListeners();
        if(listener!=null){
            mCloseAnimator.addListener(listener);
        }
        mCloseAnimator.start();

    }
}
