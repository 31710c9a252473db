/*
 * Connects an InviteAnswerAdapter.ViewHolder to the views of one inflated list row. The
 * constructor looks up six views by id in the source view and stores them in the holder's fields,
 * and unbind clears those same fields. The binding keeps its own reference to the holder, so
 * unbind can succeed only once after construction.
 */
package com.valtelin.birdcampus.ui.question.inviteanswer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

public class InviteAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteAnswerAdapter.ViewHolder target;

  @UiThread
  public InviteAnswerAdapter$ViewHolder_ViewBinding(InviteAnswerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks that id or holds a view of another type,
    // and its message names the field.
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvQuestionDes = Utils.findRequiredViewAsType(source, R.id.tv_question_des, "field 'tvQuestionDes'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.btnAnswer = Utils.findRequiredViewAsType(source, R.id.btn_answer, "field 'btnAnswer'", Button.class);
    target.imageViewLayout = Utils.findRequiredViewAsType(source, R.id.average, "field 'imageViewLayout'", AverageImageViewLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteAnswerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvQuestionDes = null;
    target.tvAnswerNum = null;
    target.tvFollowNum = null;
    target.btnAnswer = null;
    target.imageViewLayout = null;
  }
}
