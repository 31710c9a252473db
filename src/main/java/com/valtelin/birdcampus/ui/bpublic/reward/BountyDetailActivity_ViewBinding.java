/*
 * Assigns the activity's indicator, toolbar and pager fields by id from a root view, and Utils
 * fails if a view is missing or has the wrong type. The one-argument constructor uses the window's
 * decor view as the root. unbind clears target before it nulls the three fields, so only the first
 * call succeeds and any later call throws.
 */
package com.valtelin.birdcampus.ui.bpublic.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

public class BountyDetailActivity_ViewBinding implements Unbinder {
  private BountyDetailActivity target;

  @UiThread
  public BountyDetailActivity_ViewBinding(BountyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BountyDetailActivity_ViewBinding(BountyDetailActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollIndicatorView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BountyDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.toolbar = null;
    target.viewPager = null;
  }
}
