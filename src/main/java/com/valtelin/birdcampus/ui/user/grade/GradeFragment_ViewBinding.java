/*
 * Binds GradeFragment's toolbar, its two list views and its multiStateView from source. Each
 * lookup is required and checked against the field's type. No click handlers are attached, so
 * unbind only nulls the four fields and refuses to run a second time.
 */
package com.valtelin.birdcampus.ui.user.grade;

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
 * Binds GradeFragment's views by id; unbind undoes it.
 */
public class GradeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind.
   */
  private GradeFragment target;

  @UiThread
  public GradeFragment_ViewBinding(GradeFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The grade_group and grade ids are looked up as two separate ListViews, and each one must be
    // present.
    target.gradeGroup = Utils.findRequiredViewAsType(source, R.id.grade_group, "field 'gradeGroup'", ListView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", ListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.gradeGroup = null;
    target.grade = null;
    target.multiStateView = null;
  }
}
