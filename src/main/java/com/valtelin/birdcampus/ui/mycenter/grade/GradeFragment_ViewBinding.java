/*
 * Fills GradeFragment's two lists, multi-state view and toolbar from the layout by id, and nulls
 * the same four fields on unbind.
 */
package com.valtelin.birdcampus.ui.mycenter.grade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;

public class GradeFragment_ViewBinding implements Unbinder {
  private GradeFragment target;

  @UiThread
  public GradeFragment_ViewBinding(GradeFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws here, so the layout must hold all four
    // views.
    target.gradeGroup = Utils.findRequiredViewAsType(source, R.id.grade_group, "field 'gradeGroup'", ListView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", ListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind fails with IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradeGroup = null;
    target.grade = null;
    target.multiStateView = null;
    target.toolbar = null;
  }
}
