/*
 * Binds the fragment's views and its grade-chip click handler to a root view, and clears them on
 * unbind. The constructor looks up every field by id, and unbind nulls those fields and detaches
 * the click listener; unbind may run only once per binding.
 */
package com.valtelin.birdcampus.ui.homepage.b.b1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

public class HomepageFragment2_ViewBinding implements Unbinder {
  private HomepageFragment2 target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View layoutTypeGradeView;

  @UiThread
  public HomepageFragment2_ViewBinding(final HomepageFragment2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the description
    // string names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    // One view serves both the layoutTypeGrade field and the onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.layout_type_grade, "field 'layoutTypeGrade' and method 'onViewClicked'");
    target.layoutTypeGrade = Utils.castView(view, R.id.layout_type_grade, "field 'layoutTypeGrade'", LinearLayout.class);
    layoutTypeGradeView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar_homepage, "field 'titleBar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageFragment2 target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.multiStateView = null;
    target.tvClass = null;
    target.ivOperate = null;
    target.layoutTypeGrade = null;
    target.tvTitle = null;
    target.titleBar = null;
    target.toolbar = null;

    // Removing the listener drops the last reference this binding holds to the fragment through
    // the click callback.
    layoutTypeGradeView.setOnClickListener(null);
    layoutTypeGradeView = null;
  }
}
