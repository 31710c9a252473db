/*
 * Connects a RecommendAnswerAdapter.ViewHolder to one inflated row. The constructor finds seven
 * views by id in the source view and assigns them to the holder's fields, and unbind sets those
 * fields back to null. The held target reference records whether the binding is still live.
 */
package com.valtelin.birdcampus.ui.question.recommendanswer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.OmitTextView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

public class RecommendAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendAnswerAdapter.ViewHolder target;

  @UiThread
  public RecommendAnswerAdapter$ViewHolder_ViewBinding(RecommendAnswerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    // The answer summary view must be an OmitTextView, so a plain TextView under this id would
    // fail the type check here.
    target.tvAnswerShort = Utils.findRequiredViewAsType(source, R.id.tv_answer_short, "field 'tvAnswerShort'", OmitTextView.class);
    target.layoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'layoutImages'", AverageImageViewLayout.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAnswerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call throws at the null check
    // instead of clearing twice.
    this.target = null;

    target.ivPortrait = null;
    target.tvUserName = null;
    target.tvQuestionTitle = null;
    target.tvAnswerShort = null;
    target.layoutImages = null;
    target.tvCollectNum = null;
    target.tvCommentNum = null;
  }
}
