/*
 * Binds the views of a multi-picture question row into SubjectQuestionAdapter.ViewHolder3,
 * including the AverageImageViewLayout that shows the image list, and releases them on unbind. The
 * constructor runs on the UI thread when the holder is created; unbind nulls every bound field and
 * the target, and throws if called again.
 */
package com.valtelin.birdcampus.ui.question.subjectscan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

public class SubjectQuestionAdapter$ViewHolder3_ViewBinding implements Unbinder {
  private SubjectQuestionAdapter.ViewHolder3 target;

  @UiThread
  public SubjectQuestionAdapter$ViewHolder3_ViewBinding(SubjectQuestionAdapter.ViewHolder3 target,
      View source) {
    this.target = target;

    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    // The picture grid is found under the id average; the multi-picture layout must contain an
    // AverageImageViewLayout with that id or binding fails.
    target.imageViewLayout = Utils.findRequiredViewAsType(source, R.id.average, "field 'imageViewLayout'", AverageImageViewLayout.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvAnswerNum'", TextView.class);
    target.tvQuestionAttention = Utils.findRequiredViewAsType(source, R.id.tv_question_attention, "field 'tvQuestionAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectQuestionAdapter.ViewHolder3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionName = null;
    target.imageViewLayout = null;
    target.tvAnswerNum = null;
    target.tvQuestionAttention = null;
  }
}
