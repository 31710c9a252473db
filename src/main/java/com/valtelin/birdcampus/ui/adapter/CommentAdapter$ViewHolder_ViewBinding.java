/*
 * Looks up the nine views of a comment row and stores them in the fields of a
 * CommentAdapter.ViewHolder, and clears them again in unbind. The constructor takes the inflated
 * row as source and is meant for the UI thread. Each lookup throws if the id is missing or the
 * view has the wrong type, and the quoted field name goes into that error message. unbind nulls
 * the target first, so it works once and a second call throws.
 */
package com.valtelin.birdcampus.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class, so a wrong
    // layout fails here rather than later at setText.
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'tvCommentDate'", TextView.class);
    target.tvReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tvReplyNum'", TextView.class);
    // layoutReply is only shown or hidden, so a plain View lookup with no cast is enough.
    target.layoutReply = Utils.findRequiredView(source, R.id.layout_reply, "field 'layoutReply'");
    target.tvReplyMore = Utils.findRequiredViewAsType(source, R.id.tv_reply_more, "field 'tvReplyMore'", TextView.class);
    target.tvReply1 = Utils.findRequiredViewAsType(source, R.id.tv_reply_1, "field 'tvReply1'", TextView.class);
    target.tvReply2 = Utils.findRequiredViewAsType(source, R.id.tv_reply_2, "field 'tvReply2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPortrait = null;
    target.tvUserNickname = null;
    target.tvCommentContent = null;
    target.tvCommentDate = null;
    target.tvReplyNum = null;
    target.layoutReply = null;
    target.tvReplyMore = null;
    target.tvReply1 = null;
    target.tvReply2 = null;
  }
}
