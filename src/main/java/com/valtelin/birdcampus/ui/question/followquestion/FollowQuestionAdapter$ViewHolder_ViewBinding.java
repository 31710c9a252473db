/*
 * Connects FollowQuestionAdapter.ViewHolder's fields to the six views in an inflated item layout,
 * and clears them again. The constructor looks each view up by id and assigns it, and unbind sets
 * the same fields back to null. The adapter's ViewHolder constructor reaches this class through
 * ButterKnife.bind.
 */
package com.valtelin.birdcampus.ui.question.followquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

public class FollowQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowQuestionAdapter.ViewHolder target;

  @UiThread
  public FollowQuestionAdapter$ViewHolder_ViewBinding(FollowQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // uses the quoted field description in the message, so a layout without one of these ids fails
    // here when it is bound.
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvQuestionDes = Utils.findRequiredViewAsType(source, R.id.tv_question_des, "field 'tvQuestionDes'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.average, "field 'average'", AverageImageViewLayout.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.btnCancelFollow = Utils.findRequiredViewAsType(source, R.id.btn_cancel_follow, "field 'btnCancelFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowQuestionAdapter.ViewHolder target = this.target;
    // Allows only one unbind: the first call clears target, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvQuestionDes = null;
    target.average = null;
    target.tvAnswerNum = null;
    target.tvFollowNum = null;
    target.btnCancelFollow = null;
  }
}
