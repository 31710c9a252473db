/*
 * Binds the iv_closed image view of a VideoLandscapeBlankFragment in the constructor and clears it
 * in unbind. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.videolesson.lanscape;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class VideoLandscapeBlankFragment_ViewBinding implements Unbinder {
  private VideoLandscapeBlankFragment target;

  @UiThread
  public VideoLandscapeBlankFragment_ViewBinding(VideoLandscapeBlankFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks iv_closed or the view there is not an ImageView.
    target.ivClosed = Utils.findRequiredViewAsType(source, R.id.iv_closed, "field 'ivClosed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLandscapeBlankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClosed = null;
  }
}
