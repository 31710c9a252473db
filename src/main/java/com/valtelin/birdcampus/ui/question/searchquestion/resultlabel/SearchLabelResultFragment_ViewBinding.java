/*
 * Fills SearchLabelResultFragment's list and state view from its layout and clears both on unbind.
 * Binding must follow inflation, and unbind may run only once.
 */
package com.valtelin.birdcampus.ui.question.searchquestion.resultlabel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds SearchLabelResultFragment's views by id; unbind undoes it.
 */
public class SearchLabelResultFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which also marks the binding as already
   * unbound.
   */
  private SearchLabelResultFragment target;

  @UiThread
  public SearchLabelResultFragment_ViewBinding(SearchLabelResultFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or the found view is not of the named class, quoting the
    // field name.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLabelResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.multiStateView = null;
  }
}
