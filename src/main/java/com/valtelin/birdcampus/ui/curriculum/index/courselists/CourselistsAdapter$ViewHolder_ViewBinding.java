/*
 * Links the views of one course-list row to the fields of CourselistsAdapter.ViewHolder and
 * releases them again. The constructor looks up each view by id in the inflated row and casts it
 * to the field's type. unbind clears those fields so the holder no longer references the views.
 */
package com.valtelin.birdcampus.ui.curriculum.index.courselists;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;

public class CourselistsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourselistsAdapter.ViewHolder target;

  @UiThread
  public CourselistsAdapter$ViewHolder_ViewBinding(CourselistsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout lacking one of these ids or holding a different
    // view type makes construction fail.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", AspectRatioImageView.class);
    target.courselistName = Utils.findRequiredViewAsType(source, R.id.courselist_name, "field 'courselistName'", TextView.class);
    target.courseFormDes = Utils.findRequiredViewAsType(source, R.id.courseForm_des, "field 'courseFormDes'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourselistsAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.courselistName = null;
    target.courseFormDes = null;
    target.tvCourseNum = null;
  }
}
