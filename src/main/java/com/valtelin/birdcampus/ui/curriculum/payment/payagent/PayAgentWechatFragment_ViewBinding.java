/*
 * Binds PayAgentWechatFragment's picture, error layout, amount text and content layout found under
 * the given root, and nulls them on unbind. All four ids must be present with compatible types;
 * otherwise the lookup throws IllegalStateException naming the field.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.payagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds PayAgentWechatFragment's views by id; unbind undoes it.
 */
public class PayAgentWechatFragment_ViewBinding implements Unbinder {
  private PayAgentWechatFragment target;

  @UiThread
  public PayAgentWechatFragment_ViewBinding(PayAgentWechatFragment target, View source) {
    this.target = target;

    // ivPicture must be an ImageView and layout_content a LinearLayout, while layout_error accepts
    // any View.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", View.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAgentWechatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.ivPicture = null;
    target.layoutError = null;
    target.tvPayMoney = null;
    target.layoutContent = null;
  }
}
