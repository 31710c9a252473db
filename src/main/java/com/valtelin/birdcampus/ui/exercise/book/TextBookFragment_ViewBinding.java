/*
 * Connects TextBookFragment's header layout, arrow icon and divider to the views in its layout and
 * routes header clicks to onViewClicked; unbind reverses this and may run only once.
 */
package com.valtelin.birdcampus.ui.exercise.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class TextBookFragment_ViewBinding implements Unbinder {
  private TextBookFragment target;

  private View layoutPublisherView;

  @UiThread
  public TextBookFragment_ViewBinding(final TextBookFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with the quoted description in
    // its message.
    view = Utils.findRequiredView(source, R.id.layout_publisher, "field 'layoutPublisher' and method 'onViewClicked'");
    target.layoutPublisher = Utils.castView(view, R.id.layout_publisher, "field 'layoutPublisher'", LinearLayout.class);
    layoutPublisherView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap starts the open
    // animation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TextBookFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPublisher = null;
    target.ivOperate = null;
    target.line1 = null;

    // Removing the click listener stops a detached view from calling back into the fragment.
    layoutPublisherView.setOnClickListener(null);
    layoutPublisherView = null;
  }
}
