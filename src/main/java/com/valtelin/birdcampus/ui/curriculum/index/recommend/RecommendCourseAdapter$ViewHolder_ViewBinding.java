/*
 * Binds twelve views from one two-course list row into the matching fields of a
 * RecommendCourseAdapter.ViewHolder, looking each up by id and checking its type. unbind() later
 * sets those same fields back to null. The target reference doubles as the bound flag: it is
 * non-null from construction until the single allowed unbind() call, and a second call throws.
 */
package com.valtelin.birdcampus.ui.curriculum.index.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;

public class RecommendCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields this binding fills. It is null once unbind() has run, which is
   * how a repeated unbind is detected.
   */
  private RecommendCourseAdapter.ViewHolder target;

  @UiThread
  public RecommendCourseAdapter$ViewHolder_ViewBinding(RecommendCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted description names the holder field in the error that ButterKnife raises if the id
    // is missing from the row layout or the view has another type. A failure there stops
    // construction before any later field is set.
    target.ivPicture1 = Utils.findRequiredViewAsType(source, R.id.iv_picture_1, "field 'ivPicture1'", AspectRatioImageView.class);
    target.tvCourseName1 = Utils.findRequiredViewAsType(source, R.id.tv_course_name_1, "field 'tvCourseName1'", TextView.class);
    target.tvCourseIntroduction1 = Utils.findRequiredViewAsType(source, R.id.tv_course_introduction_1, "field 'tvCourseIntroduction1'", TextView.class);
    target.tvCourseNum1 = Utils.findRequiredViewAsType(source, R.id.tv_course_num_1, "field 'tvCourseNum1'", TextView.class);
    target.tvCourseJoinNum1 = Utils.findRequiredViewAsType(source, R.id.tv_course_join_num_1, "field 'tvCourseJoinNum1'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
    target.ivPicture2 = Utils.findRequiredViewAsType(source, R.id.iv_picture_2, "field 'ivPicture2'", AspectRatioImageView.class);
    target.tvCourseName2 = Utils.findRequiredViewAsType(source, R.id.tv_course_name_2, "field 'tvCourseName2'", TextView.class);
    target.tvCourseIntroduction2 = Utils.findRequiredViewAsType(source, R.id.tv_course_introduction_2, "field 'tvCourseIntroduction2'", TextView.class);
    target.tvCourseNum2 = Utils.findRequiredViewAsType(source, R.id.tv_course_num_2, "field 'tvCourseNum2'", TextView.class);
    target.tvCourseJoinNum2 = Utils.findRequiredViewAsType(source, R.id.tv_course_join_num_2, "field 'tvCourseJoinNum2'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCourseAdapter.ViewHolder target = this.target;
    // Calling unbind() twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding is already marked as cleared
    // while the nulling below runs.
    this.target = null;

    // Dropping every view reference lets the holder outlive the row without keeping its views
    // reachable.
    target.ivPicture1 = null;
    target.tvCourseName1 = null;
    target.tvCourseIntroduction1 = null;
    target.tvCourseNum1 = null;
    target.tvCourseJoinNum1 = null;
    target.layout1 = null;
    target.ivPicture2 = null;
    target.tvCourseName2 = null;
    target.tvCourseIntroduction2 = null;
    target.tvCourseNum2 = null;
    target.tvCourseJoinNum2 = null;
    target.layout2 = null;
  }
}
