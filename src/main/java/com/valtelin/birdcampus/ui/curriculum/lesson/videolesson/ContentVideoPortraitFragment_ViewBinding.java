/*
 * Connects a ContentVideoPortraitFragment to the views of its inflated layout. The constructor
 * looks up each required view in source by id, casts it and stores it in the fragment's field, and
 * for four of those views also installs a click listener that calls a fragment method. unbind
 * reverses this: it nulls every field and detaches the four listeners. The constructor runs once
 * on the UI thread after the layout is inflated, and unbind may follow it at most once.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.videolesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

public class ContentVideoPortraitFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null by unbind, and that null is how a second unbind call
   * is detected.
   */
  private ContentVideoPortraitFragment target;

  /**
   * This and the next three fields keep the views that received click listeners, so unbind can
   * detach those listeners later.
   */
  private View view2131296961;

  private View view2131296960;

  private View view2131296335;

  private View view2131296370;

  /**
   * Every lookup below is required: a missing id or a view of the wrong class throws, with the
   * quoted description in the message, so the layout must contain all of these views.
   */
  @UiThread
  public ContentVideoPortraitFragment_ViewBinding(final ContentVideoPortraitFragment target,
      View source) {
    this.target = target;

    // Temporary reused for each view that needs both a field and a listener, because the raw view
    // is needed after the cast.
    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvTipMessage = Utils.findRequiredViewAsType(source, R.id.tv_tip_message, "field 'tvTipMessage'", TextView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", Button.class);
    target.layoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layoutTip'", FrameLayout.class);
    // The lookup and the cast are separate steps here, and the description names both the field
    // and the handler method, so an error points at both.
    view = Utils.findRequiredView(source, R.id.video_display_pause, "field 'videoDisplayPause' and method 'onVideoDisplayPauseClicked'");
    target.videoDisplayPause = Utils.castView(view, R.id.video_display_pause, "field 'videoDisplayPause'", ImageView.class);
    view2131296961 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a rapid double tap calls onVideoDisplayPauseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoDisplayPauseClicked();
      }
    });
    target.videoDisplayCurrentTime = Utils.findRequiredViewAsType(source, R.id.video_display_current_time, "field 'videoDisplayCurrentTime'", TextView.class);
    target.vodDisplaySeekbar = Utils.findRequiredViewAsType(source, R.id.vod_display_seekbar, "field 'vodDisplaySeekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.video_display_full_screen, "field 'videoDisplayFullScreen' and method 'onVideoDisplayFullScreenClicked'");
    target.videoDisplayFullScreen = Utils.castView(view, R.id.video_display_full_screen, "field 'videoDisplayFullScreen'", ImageView.class);
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoDisplayFullScreenClicked();
      }
    });
    target.videoDisplayTotalTime = Utils.findRequiredViewAsType(source, R.id.video_display_total_time, "field 'videoDisplayTotalTime'", TextView.class);
    target.videoControllerBar = Utils.findRequiredViewAsType(source, R.id.video_controller_bar, "field 'videoControllerBar'", RelativeLayout.class);
    target.layoutVideoControl = Utils.findRequiredViewAsType(source, R.id.layout_videoControl, "field 'layoutVideoControl'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_titleBar, "field 'tvTitleBar'", TextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_errorMsg, "field 'tvErrorMsg'", TextView.class);
    // btnError's listener calls onViewClicked, so the fragment must have a method with that exact
    // name.
    view = Utils.findRequiredView(source, R.id.btn_error, "field 'btnError' and method 'onViewClicked'");
    target.btnError = Utils.castView(view, R.id.btn_error, "field 'btnError'", Button.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutPlayError = Utils.findRequiredViewAsType(source, R.id.layout_play_error, "field 'layoutPlayError'", FrameLayout.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_replay, "field 'btnReplay' and method 'onReplayViewClicked'");
    target.btnReplay = Utils.castView(view, R.id.btn_replay, "field 'btnReplay'", ImageView.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplayViewClicked();
      }
    });
    target.layoutVideoPlayEnd = Utils.findRequiredViewAsType(source, R.id.layout_video_play_end, "field 'layoutVideoPlayEnd'", FrameLayout.class);
  }

  /**
   * Fails with IllegalStateException when called a second time; target is cleared first so that
   * repeat call is caught.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContentVideoPortraitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping the destroyed view hierarchy reachable
    // through them.
    target.indicator = null;
    target.viewPager = null;
    target.tvTipMessage = null;
    target.btnJoin = null;
    target.layoutTip = null;
    target.videoDisplayPause = null;
    target.videoDisplayCurrentTime = null;
    target.vodDisplaySeekbar = null;
    target.videoDisplayFullScreen = null;
    target.videoDisplayTotalTime = null;
    target.videoControllerBar = null;
    target.layoutVideoControl = null;
    target.ivBack = null;
    target.tvTitleBar = null;
    target.ivLoading = null;
    target.tvErrorMsg = null;
    target.btnError = null;
    target.layoutPlayError = null;
    target.layoutLoading = null;
    target.btnReplay = null;
    target.layoutVideoPlayEnd = null;

    // Each anonymous listener captures target, so removing it releases the views' hold on the
    // fragment.
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
