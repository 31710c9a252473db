/*
 * Connects the fields of a question-answer row holder to views found by id under the given root,
 * and clears them again on unbind. Each lookup uses ButterKnife's required-view helper, which
 * fails with a message naming the field when the id is missing or the view has a different type.
 * unbind works once; a second call throws because the target has already been cleared.
 */
package com.valtelin.birdcampus.ui.homepage.b.b1;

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

public class HomepageAdapter2$ViewHolderAnswer_ViewBinding implements Unbinder {
  private HomepageAdapter2.ViewHolderAnswer target;

  @UiThread
  public HomepageAdapter2$ViewHolderAnswer_ViewBinding(HomepageAdapter2.ViewHolderAnswer target,
      View source) {
    this.target = target;

    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvAnswerShort = Utils.findRequiredViewAsType(source, R.id.tv_answer_short, "field 'tvAnswerShort'", OmitTextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.average, "field 'average'", AverageImageViewLayout.class);
    // The like, collect and comment counts come from ids tv_text_1, tv_text_2 and tv_text_3 in
    // that order, so swapping the ids swaps which number is shown where.
    target.tvPriseNum = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'tvPriseNum'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'tvCollectNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_text_3, "field 'tvCommentNum'", TextView.class);
    // The layout must have a LinearLayout with id user, or construction fails.
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageAdapter2.ViewHolderAnswer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a repeated call hits the check above.
    this.target = null;

    // Nulling every field lets the holder release its views once the row is unbound.
    target.ivPortrait = null;
    target.tvUserName = null;
    target.tvQuestionTitle = null;
    target.tvAnswerShort = null;
    target.average = null;
    target.tvPriseNum = null;
    target.tvCollectNum = null;
    target.tvCommentNum = null;
    target.user = null;
  }
}
