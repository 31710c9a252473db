/*
 * Looks up eight views of BrowseTextBookFragment in a given root and stores them in the fragment's
 * fields; unbind sets each field back to null. There is only the two-argument constructor, so the
 * caller supplies the inflated fragment view. Each lookup needs the id to exist with the stated
 * class, or binding fails at once instead of leaving a null field.
 */
package com.valtelin.birdcampus.ui.exercise.browsetextbook1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds BrowseTextBookFragment's views by id; unbind undoes it.
 */
public class BrowseTextBookFragment_ViewBinding implements Unbinder {
  private BrowseTextBookFragment target;

  @UiThread
  public BrowseTextBookFragment_ViewBinding(BrowseTextBookFragment target, View source) {
    // Tells unbind which fragment to clear, and also acts as the flag that binding is still
    // active.
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollIndicatorView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.tvTypeGroup = Utils.findRequiredViewAsType(source, R.id.tv_typeGroup, "field 'tvTypeGroup'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.layoutGradeGroup = Utils.findRequiredViewAsType(source, R.id.layout_gradeGroup, "field 'layoutGradeGroup'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseTextBookFragment target = this.target;
    // A second unbind, for example from a repeated teardown, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No click listeners were set, so nulling the fields is all that lets go of the views.
    target.indicator = null;
    target.multiStateView = null;
    target.tvTypeGroup = null;
    target.viewPager = null;
    target.layoutGradeGroup = null;
    target.ivIcon = null;
    target.ivBack = null;
    target.ivOperate = null;
  }
}
