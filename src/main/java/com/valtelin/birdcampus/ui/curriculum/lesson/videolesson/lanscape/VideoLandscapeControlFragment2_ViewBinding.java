/*
 * Looks up five views under the given root and stores each in a field of the fragment, then
 * releases them on unbind. Each lookup goes through Butter Knife's Utils, which throws
 * IllegalStateException naming the field if the id is absent or the view is of another type. The
 * layout must therefore hold all five ids before the constructor runs. unbind may run once; a
 * second call throws.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.videolesson.lanscape;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.valtelin.player.VideoPlayControlView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds VideoLandscapeControlFragment2's views by id; unbind undoes it.
 */
public class VideoLandscapeControlFragment2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here marks the bindings as cleared.
   */
  private VideoLandscapeControlFragment2 target;

  @UiThread
  public VideoLandscapeControlFragment2_ViewBinding(VideoLandscapeControlFragment2 target, View source) {
    this.target = target;

    // ivClosed is bound as a TextView, so the layout's iv_closed must be a TextView or a subclass
    // of it.
    target.ivClosed = Utils.findRequiredViewAsType(source, R.id.iv_closed, "field 'ivClosed'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.layoutVideoControl = Utils.findRequiredViewAsType(source, R.id.layout_video_control, "field 'layoutVideoControl'", VideoPlayControlView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLandscapeControlFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind fails at the check above instead of touching a
    // released target.
    this.target = null;

    target.ivClosed = null;
    target.layoutContent = null;
    target.fragmentContainer = null;
    target.layoutVideoControl = null;
    target.listView = null;
  }
}
