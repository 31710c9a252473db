/*
 * Copies the toolbar, the paging list, the refresh layout and the state view into the fragment
 * with required lookups that throw on a missing id or a wrong type. unbind nulls them exactly once
 * and throws on a repeat. No listeners are bound here.
 */
package com.valtelin.birdcampus.ui.blackboard.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds SubjectInfoFragment2's views by id; unbind undoes it.
 */
public class SubjectInfoFragment2_ViewBinding implements Unbinder {
  private SubjectInfoFragment2 target;

  @UiThread
  public SubjectInfoFragment2_ViewBinding(SubjectInfoFragment2 target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectInfoFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared right after the check, so the check catches a second call.
    this.target = null;

    target.toolbar = null;
    target.listView = null;
    target.refreshLayout = null;
    target.multiStateView = null;
  }
}
