/*
 * Stores PublisherCourseFragment's recyclerView and refreshLayout found under source. Both lookups
 * must succeed or construction throws. unbind clears the two fields and is single-use.
 */
package com.valtelin.birdcampus.ui.user.teacher.publishercourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds PublisherCourseFragment's views by id; unbind undoes it.
 */
public class PublisherCourseFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets this to null to mark completion.
   */
  private PublisherCourseFragment target;

  @UiThread
  public PublisherCourseFragment_ViewBinding(PublisherCourseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublisherCourseFragment target = this.target;
    // Throws when unbind is called again after the bindings have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
