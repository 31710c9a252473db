/*
 * Binds ContentVideoPortraitFragment2's tip panel, tip text, join button, indicator, pager and
 * video control view, and routes join-button clicks to onBtnJoinViewClicked. Lookups run in
 * declaration order, so a missing id throws and leaves the later fields unset. The join button's
 * view is kept in its own field so unbind can remove its listener after the fragment's fields are
 * nulled; unbind throws on a second call.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.videolesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;
import com.valtelin.player.VideoPlayControlView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds ContentVideoPortraitFragment2's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class ContentVideoPortraitFragment2_ViewBinding implements Unbinder {
  private ContentVideoPortraitFragment2 target;

  /**
   * Holds the join button for unbind, since target.btnJoin is already null by then.
   */
  private View viewBtnJoin;

  @UiThread
  public ContentVideoPortraitFragment2_ViewBinding(final ContentVideoPortraitFragment2 target, View source) {
    this.target = target;

    View view;
    target.layoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layoutTip'", FrameLayout.class);
    target.tvTipMessage = Utils.findRequiredViewAsType(source, R.id.tv_tip_message, "field 'tvTipMessage'", TextView.class);
    // One lookup yields the view for both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onBtnJoinViewClicked'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    viewBtnJoin = view;
    // The debouncing listener drops a repeat click arriving before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnJoinViewClicked();
      }
    });
    // Bound after the click wiring, but these three views are still required.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.layoutVideoControl = Utils.findRequiredViewAsType(source, R.id.layout_video_control, "field 'layoutVideoControl'", VideoPlayControlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentVideoPortraitFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTip = null;
    target.tvTipMessage = null;
    target.btnJoin = null;
    target.indicator = null;
    target.viewPager = null;
    target.layoutVideoControl = null;

    // Removing the listener ends its reference to the fragment.
    viewBtnJoin.setOnClickListener(null);
    viewBtnJoin = null;
  }
}
