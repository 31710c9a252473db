/*
 * Attaches BookTopicsFragment's paging list, swipe-refresh layout and multi-state view to the
 * matching views of its layout and throws if any is missing or of the wrong type. unbind clears
 * those three fields once, and a second unbind throws.
 */
package com.valtelin.birdcampus.ui.exercise.booktopics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

public class BookTopicsFragment_ViewBinding implements Unbinder {
  private BookTopicsFragment target;

  @UiThread
  public BookTopicsFragment_ViewBinding(BookTopicsFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTopicsFragment target = this.target;
    // The target is cleared before the fields, so this check catches any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.multiStateView = null;
  }
}
