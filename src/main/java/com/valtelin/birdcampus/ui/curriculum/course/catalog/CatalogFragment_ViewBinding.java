/*
 * Finds CatalogFragment's multi-state container and RecyclerView by id and assigns them to its
 * fields; unbind nulls both and the target, so calling it twice throws IllegalStateException.
 */
package com.valtelin.birdcampus.ui.curriculum.course.catalog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.valtelin.mylibrary.MultiStateView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds CatalogFragment's views by id; unbind undoes it.
 */
public class CatalogFragment_ViewBinding implements Unbinder {
  private CatalogFragment target;

  @UiThread
  public CatalogFragment_ViewBinding(CatalogFragment target, View source) {
    // Both ids must exist in the source view with the stated classes, or the lookup throws naming
    // the quoted field.
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a repeated call is caught here.
    CatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.recyclerView = null;
  }
}
