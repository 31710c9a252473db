/*
 * Assigns the four views of GradeFragmentDialog's layout to its fields by id in the constructor,
 * and clears them in unbind, which GradeFragmentDialog calls from onDestroyView.
 */
package com.valtelin.birdcampus.ui.mycenter.grade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;

public class GradeFragmentDialog_ViewBinding implements Unbinder {
  private GradeFragmentDialog target;

  @UiThread
  public GradeFragmentDialog_ViewBinding(GradeFragmentDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another type,
    // and names the field in the message.
    target.ivClosed = Utils.findRequiredViewAsType(source, R.id.iv_closed, "field 'ivClosed'", ImageView.class);
    target.gradeGroup = Utils.findRequiredViewAsType(source, R.id.grade_group, "field 'gradeGroup'", ListView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", ListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeFragmentDialog target = this.target;
    // A second unbind finds target already null and throws, so unbind can run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClosed = null;
    target.gradeGroup = null;
    target.grade = null;
    target.multiStateView = null;
  }
}
