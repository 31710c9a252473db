package com.valtelin.birdcampus.ui.question.index.recommendsubject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

/**
 * Connects the fragment's listView, refreshLayout and multiStateView fields to views in the
 * inflated layout, and releases them when the fragment calls unbind from onDestroyView.
 */
public class RecommendSubjectFragment_ViewBinding implements Unbinder {
  private RecommendSubjectFragment target;

  /**
   * Each field is filled by id and type. A lookup fails, with the quoted field name in its
   * message, if the layout lacks a matching view.
   */
  @UiThread
  public RecommendSubjectFragment_ViewBinding(RecommendSubjectFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendSubjectFragment target = this.target;
    // The target is nulled on the first call, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from referencing views of a destroyed hierarchy until
    // the next bind.
    target.listView = null;
    target.refreshLayout = null;
    target.multiStateView = null;
  }
}
