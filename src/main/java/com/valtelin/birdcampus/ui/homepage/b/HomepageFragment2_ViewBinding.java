/*
 * Stores HomepageFragment2's operate icon, toolbar, paging list, multi-state view, refresh layout,
 * title bar, title, class label and grade selector from the given view tree. Each lookup throws if
 * its id is missing or has another type. Clicks on the grade selector go to onViewClicked through
 * a debouncing listener. unbind may run once; it nulls all nine fields and removes that listener.
 */
package com.valtelin.birdcampus.ui.homepage.b;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds HomepageFragment2's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class HomepageFragment2_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind is detected.
   */
  private HomepageFragment2 target;

  /**
   * Kept because the listener has to be removed from the view itself after the fragment's field is
   * cleared.
   */
  private View viewLayoutTypeGrade;

  @UiThread
  public HomepageFragment2_ViewBinding(final HomepageFragment2 target, View source) {
    this.target = target;

    View view;
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The field titleBar is filled from the id titleBar_homepage. The description string names the
    // field, as the error message will.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar_homepage, "field 'titleBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    // Found first as a plain View, so the same object gets the listener and is kept for unbind.
    // castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_type_grade, "field 'layoutTypeGrade' and method 'onViewClicked'");
    target.layoutTypeGrade = Utils.castView(view, R.id.layout_type_grade, "field 'layoutTypeGrade'", LinearLayout.class);
    viewLayoutTypeGrade = view;
    // Debounced: a second tap before the main thread's reset is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOperate = null;
    target.toolbar = null;
    target.listView = null;
    target.multiStateView = null;
    target.refreshLayout = null;
    target.titleBar = null;
    target.tvTitle = null;
    target.tvClass = null;
    target.layoutTypeGrade = null;

    // Removing the listener drops the reference to target that the anonymous listener captured.
    viewLayoutTypeGrade.setOnClickListener(null);
    viewLayoutTypeGrade = null;
  }
}
