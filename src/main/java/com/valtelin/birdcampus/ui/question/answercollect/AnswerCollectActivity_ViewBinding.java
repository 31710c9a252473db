/*
 * Fills AnswerCollectActivity's toolbar, multiStateView, refreshLayout and recyclerView by id,
 * either from a given view or from the activity's own window. No clicks are wired, so unbind only
 * nulls these fields.
 */
package com.valtelin.birdcampus.ui.question.answercollect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import com.valtelin.mylibrary.MultiStateView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds AnswerCollectActivity's views by id; unbind undoes it.
 */
public class AnswerCollectActivity_ViewBinding implements Unbinder {
  private AnswerCollectActivity target;

  @UiThread
  public AnswerCollectActivity_ViewBinding(AnswerCollectActivity target) {
    // Searches the window's decor view, which holds the content set by setContentView, so binding
    // must come after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerCollectActivity_ViewBinding(AnswerCollectActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the field,
    // stopping the activity at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCollectActivity target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.multiStateView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
