/*
 * Binds the fragment's paging list and its state view with required lookups, which throw on a
 * missing id or a wrong type, and nulls both in unbind. A second unbind throws because target is
 * already null.
 */
package com.valtelin.birdcampus.ui.blackboard.searcharticle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

/**
 * Binds the fragment_search_article_result views into SearchArticleResultFragment's fields.
 */
public class SearchArticleResultFragment_ViewBinding implements Unbinder {
  private SearchArticleResultFragment target;

  @UiThread
  public SearchArticleResultFragment_ViewBinding(final SearchArticleResultFragment target, View source) {
    this.target = target;

    // The two lookups are independent, so their order does not matter, but both ids must be in the
    // layout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchArticleResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch either field.
    target.listView = null;
    target.multiStateView = null;
  }
}
