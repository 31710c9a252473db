/*
 * Binds RecommendFragment2's state view, list and refresh layout into its fields and clears them
 * in unbind. The view with id listView is typed as a RecyclerView here, so the layout must use a
 * RecyclerView under that id or the lookup fails.
 */
package com.valtelin.birdcampus.ui.curriculum.index.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.valtelin.mylibrary.MultiStateView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds RecommendFragment2's views by id; unbind undoes it.
 */
public class RecommendFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as already cleared.
   */
  private RecommendFragment2 target;

  @UiThread
  public RecommendFragment2_ViewBinding(RecommendFragment2 target, View source) {
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // Id listView feeds the field recyclerView: the id and field names differ.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment2 target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
