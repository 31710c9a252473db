/*
 * Looks up the six views of a followed-subject row inside the row view and assigns them to the
 * holder's fields. Those six are the picture, the name, the description, two count texts and a
 * delete button. unbind() clears them again. Each lookup throws, naming the field, if the id is
 * absent or the view type does not match.
 */
package com.valtelin.birdcampus.ui.question.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class SubjectAttentionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind(). Null afterwards marks the binding as released.
   */
  private SubjectAttentionsAdapter.ViewHolder target;

  @UiThread
  public SubjectAttentionsAdapter$ViewHolder_ViewBinding(SubjectAttentionsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSubjectPic = Utils.findRequiredViewAsType(source, R.id.iv_subject_pic, "field 'ivSubjectPic'", ImageView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
    target.tvSubjectDes = Utils.findRequiredViewAsType(source, R.id.tv_subject_des, "field 'tvSubjectDes'", TextView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    target.tvQuestionAttention = Utils.findRequiredViewAsType(source, R.id.tv_question_attention, "field 'tvQuestionAttention'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectAttentionsAdapter.ViewHolder target = this.target;
    // Rejects a repeated unbind() call with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSubjectPic = null;
    target.tvSubjectName = null;
    target.tvSubjectDes = null;
    target.tvQuestionNum = null;
    target.tvQuestionAttention = null;
    target.btnDelete = null;
  }
}
