/*
 * Binds TimetableFragment's state view, refresh layout and paging list under the given root and
 * nulls them on unbind. The lookup throws IllegalStateException naming the field if an id is
 * missing or the view has another type, so a layout mismatch surfaces at construction rather than
 * at first use.
 */
package com.valtelin.birdcampus.ui.curriculum.timetable.timetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds TimetableFragment's views by id; unbind undoes it.
 */
public class TimetableFragment_ViewBinding implements Unbinder {
  private TimetableFragment target;

  /**
   * Only views below source are searched.
   */
  @UiThread
  public TimetableFragment_ViewBinding(TimetableFragment target, View source) {
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimetableFragment target = this.target;
    // unbind is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.refreshLayout = null;
    target.listView = null;
  }
}
