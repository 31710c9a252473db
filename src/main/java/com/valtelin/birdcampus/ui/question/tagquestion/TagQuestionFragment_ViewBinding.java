/*
 * Fills TagQuestionFragment's toolbar, multiStateView and listView from the views under source.
 * Each lookup is required and throws if the id is absent or the view has another type. No clicks
 * are bound, so unbind only nulls the three fields.
 */
package com.valtelin.birdcampus.ui.question.tagquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds TagQuestionFragment's views by id; unbind undoes it.
 */
public class TagQuestionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is nulled by unbind to mark the binding as spent.
   */
  private TagQuestionFragment target;

  @UiThread
  public TagQuestionFragment_ViewBinding(TagQuestionFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagQuestionFragment target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.multiStateView = null;
    target.listView = null;
  }
}
