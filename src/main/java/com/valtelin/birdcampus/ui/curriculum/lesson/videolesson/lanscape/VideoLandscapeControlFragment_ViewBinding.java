/*
 * Connects a VideoLandscapeControlFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it in the fragment's fields, and hooks the pause and
 * error buttons to the fragment's onViewClicked and onErrorViewClicked. unbind reverses this by
 * nulling every field and detaching both listeners, and it may run only once. Each lookup string
 * names the field, plus the method for the two clickable views, for use in the message raised when
 * a required view is absent or of the wrong type.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.videolesson.lanscape;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class VideoLandscapeControlFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private VideoLandscapeControlFragment target;

  /**
   * Kept separately so unbind can detach the click listener after the fragment's own field has
   * been nulled.
   */
  private View pauseView;
  private View errorView;

  @UiThread
  public VideoLandscapeControlFragment_ViewBinding(final VideoLandscapeControlFragment target,
      View source) {
    this.target = target;

    // Reused holder for the two views that need both a field and a listener.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_titleBar, "field 'tvTitleBar'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field, saved in
    // pauseView and given the listener.
    view = Utils.findRequiredView(source, R.id.video_display_pause, "field 'videoDisplayPause' and method 'onViewClicked'");
    target.videoDisplayPause = Utils.castView(view, R.id.video_display_pause, "field 'videoDisplayPause'", ImageView.class);
    pauseView = view;
    // The debouncing listener drops clicks that arrive before an earlier one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.videoDisplayCurrentTime = Utils.findRequiredViewAsType(source, R.id.video_display_current_time, "field 'videoDisplayCurrentTime'", TextView.class);
    target.vodDisplaySeekbar = Utils.findRequiredViewAsType(source, R.id.vod_display_seekbar, "field 'vodDisplaySeekbar'", SeekBar.class);
    target.videoDisplayTotalTime = Utils.findRequiredViewAsType(source, R.id.video_display_total_time, "field 'videoDisplayTotalTime'", TextView.class);
    target.videoControllerBar = Utils.findRequiredViewAsType(source, R.id.video_controller_bar, "field 'videoControllerBar'", RelativeLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_errorMsg, "field 'tvErrorMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_error, "field 'btnError' and method 'onErrorViewClicked'");
    target.btnError = Utils.castView(view, R.id.btn_error, "field 'btnError'", Button.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onErrorViewClicked();
      }
    });
    target.layoutPlayError = Utils.findRequiredViewAsType(source, R.id.layout_play_error, "field 'layoutPlayError'", FrameLayout.class);
    // Here layoutVideoControl is a RelativeLayout, unlike the VideoPlayControlView of the same
    // name in VideoLandscapeControlFragment2.
    target.layoutVideoControl = Utils.findRequiredViewAsType(source, R.id.layout_videoControl, "field 'layoutVideoControl'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ivClosed = Utils.findRequiredViewAsType(source, R.id.iv_closed, "field 'ivClosed'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLandscapeControlFragment target = this.target;
    // A second unbind fails at once instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.ivBack = null;
    target.tvTitleBar = null;
    target.videoDisplayPause = null;
    target.videoDisplayCurrentTime = null;
    target.vodDisplaySeekbar = null;
    target.videoDisplayTotalTime = null;
    target.videoControllerBar = null;
    target.ivLoading = null;
    target.tvErrorMsg = null;
    target.btnError = null;
    target.layoutPlayError = null;
    target.layoutVideoControl = null;
    target.listView = null;
    target.ivClosed = null;
    target.layoutContent = null;
    target.fragmentContainer = null;
    target.layoutLoading = null;

    // Listeners are removed through the saved views because the target's fields were nulled above.
    pauseView.setOnClickListener(null);
    pauseView = null;
    errorView.setOnClickListener(null);
    errorView = null;
  }
}
