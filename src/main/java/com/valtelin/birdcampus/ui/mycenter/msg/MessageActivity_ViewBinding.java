/*
 * Connects MessageActivity's indicator, pager, toolbar and read-all button to the views in the
 * given root and sends read-all clicks to onViewClicked(). unbind clears the fields and the
 * listener, and it throws if it is called a second time.
 */
package com.valtelin.birdcampus.ui.mycenter.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Keeps the read-all view so that unbind can remove its click listener.
   */
  private View view2131296382;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.moretabIndicator = Utils.findRequiredViewAsType(source, R.id.moretab_indicator, "field 'moretabIndicator'", ScrollIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_readAll, "field 'btnReadAll' and method 'onViewClicked'");
    target.btnReadAll = Utils.castView(view, R.id.btn_readAll, "field 'btnReadAll'", TextView.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // The null check makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moretabIndicator = null;
    target.btnReadAll = null;
    target.toolbar = null;
    target.viewPager = null;

    // The listener is removed before the reference is cleared, so a later click cannot reach the
    // activity.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
