/*
 * Binds the three text views of a no-image question row into a SubjectQuestionAdapter.ViewHolder1
 * and later releases them. The constructor looks each view up by id in the inflated row and
 * assigns it to the holder's field; unbind nulls the same fields and the target, so it can run
 * once per binding.
 */
package com.valtelin.birdcampus.ui.question.subjectscan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class SubjectQuestionAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private SubjectQuestionAdapter.ViewHolder1 target;

  @UiThread
  public SubjectQuestionAdapter$ViewHolder1_ViewBinding(SubjectQuestionAdapter.ViewHolder1 target,
      View source) {
    this.target = target;

    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.tvQuestionAttention = Utils.findRequiredViewAsType(source, R.id.tv_question_attention, "field 'tvQuestionAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectQuestionAdapter.ViewHolder1 target = this.target;
    // A second unbind finds the target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionName = null;
    target.tvAnswerNum = null;
    target.tvQuestionAttention = null;
  }
}
