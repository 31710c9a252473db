/*
 * Wires the subject-scan fragment to its inflated layout. The constructor looks up six views under
 * source by id and stores them in the fragment's fields. It also routes clicks on the attention
 * layout to onViewClicked, and unbind reverses both steps. Every lookup is required, so
 * construction must wait until the layout exists, and unbind may run only once.
 */
package com.valtelin.birdcampus.ui.question.subjectscan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds SubjectScanFragment's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class SubjectScanFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null after unbind, and that is how a second unbind is detected.
   */
  private SubjectScanFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's own
   * layoutAttention field has been nulled.
   */
  private View viewLayoutAttention;

  @UiThread
  public SubjectScanFragment_ViewBinding(final SubjectScanFragment target, View source) {
    this.target = target;

    View view;
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ToggleButton.class);
    // Fetched as a plain View first because it serves both the layoutAttention field and the click
    // handler. The description names both so a missing id produces a clear error.
    view = Utils.findRequiredView(source, R.id.layout_attention, "field 'layoutAttention' and method 'onViewClicked'");
    target.layoutAttention = Utils.castView(view, R.id.layout_attention, "field 'layoutAttention'", FrameLayout.class);
    viewLayoutAttention = view;
    // The debouncing listener drops further clicks until the UI thread re-arms it, so one fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectScanFragment target = this.target;
    // Copying target to a local and nulling the field before clearing makes a repeated unbind fail
    // with IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.refreshLayout = null;
    target.listView = null;
    target.btnConfirm = null;
    target.layoutAttention = null;
    target.toolbar = null;

    viewLayoutAttention.setOnClickListener(null);
    viewLayoutAttention = null;
  }
}
