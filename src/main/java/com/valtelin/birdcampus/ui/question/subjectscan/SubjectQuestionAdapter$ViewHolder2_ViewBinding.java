/*
 * Binds the views of a one-picture question row into SubjectQuestionAdapter.ViewHolder2 (title,
 * answer count, follow count and the picture view) and releases them on unbind. Each lookup fails
 * if the id is missing from the row or holds another view type; unbind may run once, after which
 * the holder's fields are null.
 */
package com.valtelin.birdcampus.ui.question.subjectscan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;

public class SubjectQuestionAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private SubjectQuestionAdapter.ViewHolder2 target;

  @UiThread
  public SubjectQuestionAdapter$ViewHolder2_ViewBinding(SubjectQuestionAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    // The answer-count field is read from tv_question_num here, not tv_answer_num, so the
    // one-picture layout must define that id.
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvAnswerNum'", TextView.class);
    target.tvQuestionAttention = Utils.findRequiredViewAsType(source, R.id.tv_question_attention, "field 'tvQuestionAttention'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", AspectRatioImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectQuestionAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionName = null;
    target.tvAnswerNum = null;
    target.tvQuestionAttention = null;
    target.ivPicture = null;
  }
}
