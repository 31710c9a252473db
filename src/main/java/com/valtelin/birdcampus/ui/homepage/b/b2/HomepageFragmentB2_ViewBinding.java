/*
 * Connects HomepageFragmentB2's annotated fields and two click handlers to views found under a
 * given root. The constructor looks up each required view by id through ButterKnife's Utils, which
 * throws if a view is missing or has the wrong type. It then attaches debouncing listeners for the
 * grade selector and the search box. unbind undoes this exactly once: it nulls the fields, removes
 * the listeners and drops its target, so a second call fails.
 */
package com.valtelin.birdcampus.ui.homepage.b.b2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;

public class HomepageFragmentB2_ViewBinding implements Unbinder {
  private HomepageFragmentB2 target;

  /**
   * These views are kept so unbind can remove their click listeners.
   */
  private View view2131296630;

  private View view2131296600;

  @UiThread
  public HomepageFragmentB2_ViewBinding(final HomepageFragmentB2 target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar_homepage, "field 'titleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_type_grade, "method 'onViewClicked'");
    view2131296630 = view;
    // DebouncingOnClickListener ignores clicks that follow in quick succession, so a fast double
    // tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_input, "method 'onSearchViewClicked'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageFragmentB2 target = this.target;
    // A null target means unbind has already run; the target is cleared right after this check,
    // which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.multiStateView = null;
    target.tvClass = null;
    target.ivOperate = null;
    target.toolbar = null;
    target.titleBar = null;

    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
  }
}
