/*
 * Connects the fragment's annotated fields to views in an inflated layout, and routes taps on the
 * edit-user row to onViewClicked. The constructor finds each required view by id and casts it to
 * its field type. unbind nulls those fields and detaches the click listener, and it may run only
 * once.
 */
package com.valtelin.birdcampus.ui.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.smallgridview.SmallGridView;

public class MyCenterFragment_ViewBinding implements Unbinder {
  private MyCenterFragment target;

  private View layoutEditUserView;

  @UiThread
  public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    // Found separately from its cast because the same view also receives the click listener and is
    // kept for unbind.
    View view = Utils.findRequiredView(source, R.id.layout_edit_user, "field 'layoutEditUser' and method 'onViewClicked'");
    target.layoutEditUser = Utils.castView(view, R.id.layout_edit_user, "field 'layoutEditUser'", LinearLayout.class);
    layoutEditUserView = view;
    // The debouncing listener ignores clicks that follow too soon after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.sgItem = Utils.findRequiredViewAsType(source, R.id.sg_item, "field 'sgItem'", SmallGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCenterFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivHeadPortrait = null;
    target.tvUserNickname = null;
    target.layoutEditUser = null;
    target.sgItem = null;

    layoutEditUserView.setOnClickListener(null);
    layoutEditUserView = null;
  }
}
