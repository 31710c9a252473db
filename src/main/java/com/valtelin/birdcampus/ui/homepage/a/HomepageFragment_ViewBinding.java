/*
 * Looks up the homepage's operate icon, title, class label, grade selector, refresh layout, paging
 * list and multi-state view in the given tree. Each is stored in HomepageFragment's fields, and
 * clicks on the grade selector go to onViewClicked. There is no one-argument constructor, so the
 * caller supplies the fragment's root view. unbind works once: it nulls every field and the
 * selector's listener, so the fragment holds no views afterwards.
 */
package com.valtelin.birdcampus.ui.homepage.a;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds HomepageFragment's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class HomepageFragment_ViewBinding implements Unbinder {
  private HomepageFragment target;

  /**
   * Held separately because unbind nulls target.layoutTypeGrade before it removes the listener.
   */
  private View viewLayoutTypeGrade;

  @UiThread
  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    View view;
    target.ivOperate = Utils.findRequiredViewAsType(source, R.id.iv_operate, "field 'ivOperate'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws if the layout has no layout_type_grade, and the message names both the field and the
    // handler. The other lookups fail the same way for their ids.
    view = Utils.findRequiredView(source, R.id.layout_type_grade, "field 'layoutTypeGrade' and method 'onViewClicked'");
    target.layoutTypeGrade = Utils.castView(view, R.id.layout_type_grade, "field 'layoutTypeGrade'", LinearLayout.class);
    viewLayoutTypeGrade = view;
    // Debounced, so clicks that arrive before the main thread's reset are dropped. The handler
    // takes no argument, so p0 is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageFragment target = this.target;
    // A second call stops here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOperate = null;
    target.tvTitle = null;
    target.layoutTypeGrade = null;
    target.refreshLayout = null;
    target.listView = null;
    target.multiStateView = null;
    target.tvClass = null;

    viewLayoutTypeGrade.setOnClickListener(null);
    viewLayoutTypeGrade = null;
  }
}
