/*
 * Binds the five course-row views into the fields of CourseItemListAdapter.ViewHolder, using the
 * same ids and types as that holder's annotations. Each lookup is required and fails when the id
 * is absent or the view has a different class. unbind clears the holder's fields and can run only
 * once; a later call throws IllegalStateException.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;

public class CourseItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseItemListAdapter.ViewHolder target;

  @UiThread
  public CourseItemListAdapter$ViewHolder_ViewBinding(CourseItemListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", AspectRatioImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseDes = Utils.findRequiredViewAsType(source, R.id.tv_course_des, "field 'tvCourseDes'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvTeachers = Utils.findRequiredViewAsType(source, R.id.tv_teachers, "field 'tvTeachers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseItemListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is set to null before its fields are cleared, so a second unbind reaches the
    // throw above.
    this.target = null;

    target.ivPicture = null;
    target.tvCourseName = null;
    target.tvCourseDes = null;
    target.tvCourseNum = null;
    target.tvTeachers = null;
  }
}
