/*
 * Binds NormalUserActivity's annotated view fields by looking up each id under a root view and
 * casting the view to the field's type, and sets those fields back to null on unbind. The
 * one-argument constructor uses the activity window's decor view as that root.
 */
package com.valtelin.birdcampus.ui.user.normal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

public class NormalUserActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private NormalUserActivity target;

  @UiThread
  public NormalUserActivity_ViewBinding(NormalUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalUserActivity_ViewBinding(NormalUserActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here with an
    // exception naming the field, instead of leaving the field null.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvMotto = Utils.findRequiredViewAsType(source, R.id.tv_motto, "field 'tvMotto'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This lookup uses the framework id android.R.id.tabs rather than an app id, so the layout has
    // to declare that id.
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalUserActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields, so this binding cannot clear them
    // a second time.
    this.target = null;

    // Setting each field to null drops the activity's references to its views, and any later use
    // of a field fails with a null pointer.
    target.ivPortrait = null;
    target.tvNickname = null;
    target.tvMotto = null;
    target.toolbar = null;
    target.tabs = null;
    target.viewPager = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.ivPicture = null;
  }
}
