/*
 * Binds the message row's five views onto a MessageAdapter.ViewHolder by resource id, and releases
 * them on unbind. The constructor looks up each view in the inflated row and fails if one is
 * missing or has the wrong type. unbind must be called at most once, because a second call finds
 * no target and throws.
 */
package com.valtelin.birdcampus.ui.mycenter.msg.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.ivMgUnreadMark = Utils.findRequiredViewAsType(source, R.id.iv_mg_unread_mark, "field 'ivMgUnreadMark'", ImageView.class);
    target.tvMsgDes = Utils.findRequiredViewAsType(source, R.id.tv_msg_des, "field 'tvMsgDes'", TextView.class);
    target.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'tvMsgDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so any repeated unbind hits this check rather than
    // nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvMsgTitle = null;
    target.ivMgUnreadMark = null;
    target.tvMsgDes = null;
    target.tvMsgDate = null;
  }
}
