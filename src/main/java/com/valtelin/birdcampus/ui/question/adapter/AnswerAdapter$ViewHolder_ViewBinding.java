/*
 * Wires the seven fields of an AnswerAdapter.ViewHolder to the views of one inflated answer row,
 * and later releases them. The constructor looks up each view under the row passed as source and
 * stores it on the holder. unbind drops the link to the holder, nulls the same fields, and may run
 * only once per binding.
 */
package com.valtelin.birdcampus.ui.question.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.OmitTextView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

public class AnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerAdapter.ViewHolder target;

  @UiThread
  public AnswerAdapter$ViewHolder_ViewBinding(AnswerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row or the view is not of the given
    // class, and the exception names the quoted field, so the layout must contain all seven ids.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'ivPortrait'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvAnswerShort = Utils.findRequiredViewAsType(source, R.id.answer_summary, "field 'tvAnswerShort'", OmitTextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'average'", AverageImageViewLayout.class);
    target.layoutUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'layoutUser'", LinearLayout.class);
    target.tvAnswerDes = Utils.findRequiredViewAsType(source, R.id.answer_describe, "field 'tvAnswerDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvUserName = null;
    target.tvQuestionTitle = null;
    target.tvAnswerShort = null;
    target.average = null;
    target.layoutUser = null;
    target.tvAnswerDes = null;
  }
}
