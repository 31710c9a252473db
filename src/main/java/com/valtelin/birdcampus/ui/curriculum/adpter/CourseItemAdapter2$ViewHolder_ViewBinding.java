/*
 * Looks up the five views of a course row by id and stores them in the matching fields of
 * CourseItemAdapter2.ViewHolder. Utils.findRequiredViewAsType fails when a view is missing or has
 * another type; the quoted field name is used in that error message. unbind nulls every field and
 * forgets the target, so a second call throws IllegalStateException.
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

public class CourseItemAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private CourseItemAdapter2.ViewHolder target;

  @UiThread
  public CourseItemAdapter2$ViewHolder_ViewBinding(CourseItemAdapter2.ViewHolder target, View source) {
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
    CourseItemAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes any repeat unbind hit the null check
    // above.
    this.target = null;

    target.ivPicture = null;
    target.tvCourseName = null;
    target.tvCourseDes = null;
    target.tvCourseNum = null;
    target.tvTeachers = null;
  }
}
