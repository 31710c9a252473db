/*
 * Looks up the four views of a comment row inside source and assigns them, cast to their types, to
 * the holder's fields; findRequiredViewAsType fails with the quoted field name when an id is
 * absent. unbind clears the same fields and may run only once per binding.
 */
package com.valtelin.birdcampus.ui.question.scananswer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class AnswerCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerCommentAdapter.ViewHolder target;

  @UiThread
  public AnswerCommentAdapter$ViewHolder_ViewBinding(AnswerCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'tvCommentDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCommentAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding is cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPortrait = null;
    target.tvUserNickname = null;
    target.tvCommentContent = null;
    target.tvCommentDate = null;
  }
}
