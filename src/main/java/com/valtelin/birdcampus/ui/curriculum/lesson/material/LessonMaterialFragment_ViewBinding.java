/*
 * Binds LessonMaterialFragment's RecyclerView and swipe-refresh layout and nulls both in unbind.
 * Both ids are required in the source view.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds LessonMaterialFragment's views by id; unbind undoes it.
 */
public class LessonMaterialFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor, cleared by the first unbind.
   */
  private LessonMaterialFragment target;

  @UiThread
  public LessonMaterialFragment_ViewBinding(LessonMaterialFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if recyclerView is missing or not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonMaterialFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
