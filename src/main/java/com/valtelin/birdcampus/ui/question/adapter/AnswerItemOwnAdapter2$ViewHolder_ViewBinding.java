/*
 * Connects the view fields of AnswerItemOwnAdapter2.ViewHolder to the views inside one inflated
 * row, and later releases them. ButterKnife.bind in the holder's constructor creates an instance
 * of this class. The fields are valid from construction until the single allowed unbind call.
 */
package com.valtelin.birdcampus.ui.question.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.OmitTextView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

public class AnswerItemOwnAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private AnswerItemOwnAdapter2.ViewHolder target;

  @UiThread
  public AnswerItemOwnAdapter2$ViewHolder_ViewBinding(AnswerItemOwnAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException when the id is absent from source or
    // the view has another type. The message includes the given field description, so a layout
    // mismatch shows up at bind time rather than as a later null dereference.
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvAnswerShort = Utils.findRequiredViewAsType(source, R.id.tv_answer_short, "field 'tvAnswerShort'", OmitTextView.class);
    target.layoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'layoutImages'", AverageImageViewLayout.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'tvCollectNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerItemOwnAdapter2.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.tvQuestionTitle = null;
    target.tvAnswerShort = null;
    target.layoutImages = null;
    target.tvCollectNum = null;
    target.tvCommentNum = null;
    target.tvUpdateTime = null;
  }
}
