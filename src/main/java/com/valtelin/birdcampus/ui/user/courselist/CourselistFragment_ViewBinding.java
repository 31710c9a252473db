/*
 * Assigns CourselistFragment's recyclerView and refreshLayout from the views under source. Each
 * lookup throws if the id is missing or the view type differs. unbind nulls both fields and may be
 * called only once.
 */
package com.valtelin.birdcampus.ui.user.courselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds CourselistFragment's views by id; unbind undoes it.
 */
public class CourselistFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings are gone.
   */
  private CourselistFragment target;

  @UiThread
  public CourselistFragment_ViewBinding(CourselistFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourselistFragment target = this.target;
    // Throws on a repeated unbind instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
