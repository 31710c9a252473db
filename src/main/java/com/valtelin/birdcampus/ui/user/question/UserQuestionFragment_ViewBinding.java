/*
 * Assigns UserQuestionFragment's refreshLayout and recyclerView from source. Each lookup is
 * required and type-checked. unbind clears both fields and may be called only once.
 */
package com.valtelin.birdcampus.ui.user.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds UserQuestionFragment's views by id; unbind undoes it.
 */
public class UserQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value marks the binding as already cleared.
   */
  private UserQuestionFragment target;

  @UiThread
  public UserQuestionFragment_ViewBinding(UserQuestionFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserQuestionFragment target = this.target;
    // A second unbind throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
