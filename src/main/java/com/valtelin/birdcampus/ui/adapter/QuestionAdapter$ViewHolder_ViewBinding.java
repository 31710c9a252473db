/*
 * Wires the four view fields of QuestionAdapter.ViewHolder to children of an inflated
 * list_item_question row, and clears them again in unbind. The constructor does all lookups at
 * once on the UI thread. unbind works once per instance: it nulls the stored target first and
 * throws on any later call.
 */
package com.valtelin.birdcampus.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

public class QuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionAdapter.ViewHolder target;

  @UiThread
  public QuestionAdapter$ViewHolder_ViewBinding(QuestionAdapter.ViewHolder target, View view) {
    this.target = target;

    // Each lookup throws if the id is not in the row or the view is not of the given class. The
    // quoted field name is used only in that error message.
    target.tvQuestionTitle = Utils.findRequiredViewAsType(view, R.id.question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvQuestionDes = Utils.findRequiredViewAsType(view, R.id.question_explain, "field 'tvQuestionDes'", TextView.class);
    target.average = Utils.findRequiredViewAsType(view, R.id.imageLayout, "field 'average'", AverageImageViewLayout.class);
    target.tvQDes = Utils.findRequiredViewAsType(view, R.id.question_describe, "field 'tvQDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvQuestionDes = null;
    target.average = null;
    target.tvQDes = null;
  }
}
