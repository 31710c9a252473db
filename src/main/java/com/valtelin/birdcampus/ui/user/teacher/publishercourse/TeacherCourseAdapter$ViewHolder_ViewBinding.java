/*
 * Looks up each view of TeacherCourseAdapter.ViewHolder by id in the item layout and assigns it to
 * the matching field. A missing view or one of another type fails with an error naming the field.
 * unbind nulls the same fields and drops the target, so it may be called only once.
 */
package com.valtelin.birdcampus.ui.user.teacher.publishercourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;

public class TeacherCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherCourseAdapter.ViewHolder target;

  @UiThread
  public TeacherCourseAdapter$ViewHolder_ViewBinding(TeacherCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", AspectRatioImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseDes = Utils.findRequiredViewAsType(source, R.id.course_introduction, "field 'tvCourseDes'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.course_lesson_num, "field 'tvCourseNum'", TextView.class);
    target.tvCourseJoinNum = Utils.findRequiredViewAsType(source, R.id.course_buy_count, "field 'tvCourseJoinNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCourseAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.tvCourseName = null;
    target.tvCourseDes = null;
    target.tvCourseNum = null;
    target.tvCourseJoinNum = null;
  }
}
