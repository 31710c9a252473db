/*
 * Finds the paging list and state view under the given root, stores them in SearchResultFragment
 * and nulls both on unbind. Butter Knife's lookup throws IllegalStateException naming the field if
 * either id is missing or the view is of another type.
 */
package com.valtelin.birdcampus.ui.curriculum.search.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

/**
 * Binds the fragment_curriculum_search_result views into SearchResultFragment's fields.
 */
public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind throws at the check above rather than running twice.
    this.target = null;

    target.listView = null;
    target.multiStateView = null;
  }
}
