/*
 * Connects the @BindView fields of UserQuestionAdapter.ViewHolder to the views of one
 * item_follow_question row, and releases them in unbind. ButterKnife.bind in the holder's
 * constructor creates an instance of this class. The fields are valid from construction until the
 * single allowed unbind call.
 */
package com.valtelin.birdcampus.ui.user.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

public class UserQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserQuestionAdapter.ViewHolder target;

  @UiThread
  public UserQuestionAdapter$ViewHolder_ViewBinding(UserQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type throws an
    // IllegalStateException whose message includes the field description, such as field 'average'.
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvQuestionDes = Utils.findRequiredViewAsType(source, R.id.tv_question_des, "field 'tvQuestionDes'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.average, "field 'average'", AverageImageViewLayout.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    // The cancel-follow view is typed as TextView, so a Button or any other TextView subclass with
    // this id binds successfully.
    target.btnCancelFollow = Utils.findRequiredViewAsType(source, R.id.btn_cancel_follow, "field 'btnCancelFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserQuestionAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tvQuestionTitle = null;
    target.tvQuestionDes = null;
    target.average = null;
    target.tvAnswerNum = null;
    target.tvFollowNum = null;
    target.btnCancelFollow = null;
  }
}
