/*
 * Finds CourselistFragment's ListView, multi-state container and toolbar by id and assigns them to
 * its fields. unbind nulls the same three fields and clears the target, so calling it twice throws
 * IllegalStateException.
 */
package com.valtelin.birdcampus.ui.curriculum.courselist.courselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import com.valtelin.mylibrary.MultiStateView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds CourselistFragment's views by id; unbind undoes it.
 */
public class CourselistFragment_ViewBinding implements Unbinder {
  private CourselistFragment target;

  @UiThread
  public CourselistFragment_ViewBinding(CourselistFragment target, View source) {
    // The source must contain all three ids with the stated classes, or the lookup throws naming
    // the quoted field.
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields, so a second unbind is caught here.
    CourselistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.multiStateView = null;
    target.toolbar = null;
  }
}
