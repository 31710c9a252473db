/*
 * Fills the five view fields of a CourseQuestionAdapter.ViewHolder from one question row by id
 * lookup and empties them on unbind. The holder is stored so that unbind can clear it. Unbind
 * drops that reference first, so a second call throws instead of running again.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.OmitTextView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

public class CourseQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseQuestionAdapter.ViewHolder target;

  @UiThread
  public CourseQuestionAdapter$ViewHolder_ViewBinding(CourseQuestionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description and image views are looked up as the project's OmitTextView and
    // AverageImageViewLayout types, and a row whose views are of another class fails here.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", OmitTextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.average, "field 'average'", AverageImageViewLayout.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    target.tvQuestionAttention = Utils.findRequiredViewAsType(source, R.id.tv_question_attention, "field 'tvQuestionAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseQuestionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;
    target.average = null;
    target.tvQuestionNum = null;
    target.tvQuestionAttention = null;
  }
}
