/*
 * Wires the five fields of an InviteQuestionAnswerAdapter.ViewHolder to views found in one
 * inflated invite row, and releases them again on unbind.
 */
package com.valtelin.birdcampus.ui.question.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

public class InviteQuestionAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteQuestionAnswerAdapter.ViewHolder target;

  @UiThread
  public InviteQuestionAnswerAdapter$ViewHolder_ViewBinding(InviteQuestionAnswerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type, and the
    // exception names the quoted field.
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvQuestionExplain = Utils.findRequiredViewAsType(source, R.id.question_explain, "field 'tvQuestionExplain'", TextView.class);
    // btnAnswer is bound as a TextView, so the layout's answer control only needs to be a TextView
    // or a subclass of it.
    target.btnAnswer = Utils.findRequiredViewAsType(source, R.id.btn_answer, "field 'btnAnswer'", TextView.class);
    target.imageViewLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageViewLayout'", AverageImageViewLayout.class);
    target.tvQuestionDes = Utils.findRequiredViewAsType(source, R.id.question_describe, "field 'tvQuestionDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteQuestionAnswerAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so any later unbind throws and each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvQuestionExplain = null;
    target.btnAnswer = null;
    target.imageViewLayout = null;
    target.tvQuestionDes = null;
  }
}
