/*
 * Fills the fragment's view fields from the inflated layout with required, typed lookups, each of
 * which throws on a missing id or a wrong type. unbind nulls those same fields and may run only
 * once; after that it throws. No listeners are set here, so none need removing, and any click or
 * refresh handling is wired by the fragment itself.
 */
package com.valtelin.birdcampus.ui.blackboard.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

/**
 * Binds the fragment_black_board_index views into BlackBoardIndexFragment's fields.
 */
public class BlackBoardIndexFragment_ViewBinding implements Unbinder {
  private BlackBoardIndexFragment target;

  @UiThread
  public BlackBoardIndexFragment_ViewBinding(final BlackBoardIndexFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    // Typed as TextView, so either an EditText or a plain TextView in the layout passes the
    // lookup; the fragment gets only TextView methods through this field.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", TextView.class);
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackBoardIndexFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling lets the fragment outlive its view without holding on to it.
    target.toolbar = null;
    target.multiStateView = null;
    target.listView = null;
    target.etInput = null;
    target.layoutInput = null;
    target.refreshLayout = null;
  }
}
