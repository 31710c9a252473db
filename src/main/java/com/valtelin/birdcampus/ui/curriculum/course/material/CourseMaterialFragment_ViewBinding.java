/*
 * Finds CourseMaterialFragment's multi-state container and ListView by id and assigns them to its
 * fields; unbind nulls both fields and the target, so a repeated call throws
 * IllegalStateException.
 */
package com.valtelin.birdcampus.ui.curriculum.course.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import com.valtelin.mylibrary.MultiStateView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds CourseMaterialFragment's views by id; unbind undoes it.
 */
public class CourseMaterialFragment_ViewBinding implements Unbinder {
  private CourseMaterialFragment target;

  @UiThread
  public CourseMaterialFragment_ViewBinding(CourseMaterialFragment target, View source) {
    // The ListView must be a ListView or a subclass of it, or the typed lookup throws naming the
    // quoted field.
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means this binding was already unbound.
    CourseMaterialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.listView = null;
  }
}
