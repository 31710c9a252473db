/*
 * Looks up the seven views of a subject row inside the row view and stores them on the row's
 * holder. Those seven are the picture, the name, the description, two count texts, the follow
 * toggle and the frame that wraps it. unbind() nulls every reference again. A lookup throws if an
 * id is missing or has the wrong view type, and the message names the field.
 */
package com.valtelin.birdcampus.ui.question.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class SubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null marks the binding as cleared.
   */
  private SubjectAdapter.ViewHolder target;

  @UiThread
  public SubjectAdapter$ViewHolder_ViewBinding(SubjectAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSubjectPic = Utils.findRequiredViewAsType(source, R.id.iv_subject_pic, "field 'ivSubjectPic'", ImageView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
    target.tvSubjectDes = Utils.findRequiredViewAsType(source, R.id.tv_subject_des, "field 'tvSubjectDes'", TextView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    target.tvQuestionAttention = Utils.findRequiredViewAsType(source, R.id.tv_question_attention, "field 'tvQuestionAttention'", TextView.class);
    target.btnAttention = Utils.findRequiredViewAsType(source, R.id.btn_attention, "field 'btnAttention'", ToggleButton.class);
    target.layoutAttention = Utils.findRequiredViewAsType(source, R.id.layout_attention, "field 'layoutAttention'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectAdapter.ViewHolder target = this.target;
    // Calling unbind() twice throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSubjectPic = null;
    target.tvSubjectName = null;
    target.tvSubjectDes = null;
    target.tvQuestionNum = null;
    target.tvQuestionAttention = null;
    target.btnAttention = null;
    target.layoutAttention = null;
  }
}
