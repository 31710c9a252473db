/*
 * Binds the row views of TagQuestionAdapter.ViewHolder (question title, answer and follow counts,
 * and the TagFlowLayout that lists the question's tags) and releases them on unbind. Lookups fail
 * on a missing id or wrong view type; unbind clears the target first and throws if it was already
 * cleared, so each binding can be released only once.
 */
package com.valtelin.birdcampus.ui.question.tagquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.flowlayout.TagFlowLayout;

public class TagQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagQuestionAdapter.ViewHolder target;

  @UiThread
  public TagQuestionAdapter$ViewHolder_ViewBinding(TagQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    // The tag row must be a TagFlowLayout, since the adapter later sets its own tag adapter on it.
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagQuestionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvAnswerNum = null;
    target.tvFollowNum = null;
    target.layoutTag = null;
  }
}
