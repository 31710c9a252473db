/*
 * Binds MessageActivity's toolbar, tab indicator, view pager and read-all button. It routes the
 * button's clicks to the activity's argument-free onViewClicked. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. unbind nulls the four
 * fields and then detaches the button's listener.
 */
package com.valtelin.birdcampus.ui.user.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds MessageActivity's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept so the read-all listener can be removed after target.btnReadAll is nulled.
   */
  private View viewBtnReadAll;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Binding against the decor view covers the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.moretabIndicator = Utils.findRequiredViewAsType(source, R.id.moretab_indicator, "field 'moretabIndicator'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_readAll, "field 'btnReadAll' and method 'onViewClicked'");
    target.btnReadAll = Utils.castView(view, R.id.btn_readAll, "field 'btnReadAll'", Button.class);
    viewBtnReadAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument. With only one click source bound here, no argument
        // is needed to tell sources apart.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind throws because target is null by then.
    this.target = null;

    target.toolbar = null;
    target.moretabIndicator = null;
    target.viewPager = null;
    target.btnReadAll = null;

    viewBtnReadAll.setOnClickListener(null);
    viewBtnReadAll = null;
  }
}
