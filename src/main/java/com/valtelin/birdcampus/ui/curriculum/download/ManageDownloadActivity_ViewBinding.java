/*
 * Connects ManageDownloadActivity's indicator, viewPager and toolbar fields to views in its layout
 * and clears them again on unbind. The constructor fills all three fields, and unbind may be
 * called only once after that.
 */
package com.valtelin.birdcampus.ui.curriculum.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

public class ManageDownloadActivity_ViewBinding implements Unbinder {
  private ManageDownloadActivity target;

  @UiThread
  public ManageDownloadActivity_ViewBinding(ManageDownloadActivity target) {
    // Searches the activity window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageDownloadActivity_ViewBinding(ManageDownloadActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the string names
    // the field in that error.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageDownloadActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}
