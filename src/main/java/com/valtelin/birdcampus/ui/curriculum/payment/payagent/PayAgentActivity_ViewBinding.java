/*
 * Binds PayAgentActivity's toolbar, the WeChat and Alipay choices, the confirm button, two mark
 * lines, a text view and a fragment container. Clicks on the three buttons are routed to the
 * activity's handler methods. The one-argument constructor searches the window's decor view, so
 * the content view must be set first. unbind nulls the fields and then removes the three listeners
 * through the views kept in this object, because by that step the target's own fields are already
 * null.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.payagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds PayAgentActivity's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class PayAgentActivity_ViewBinding implements Unbinder {
  private PayAgentActivity target;

  /**
   * This and the next two fields are kept so unbind can detach the listeners after the target's
   * fields have been nulled.
   */
  private View viewBtnPayWechat;

  private View viewBtnPayAlipay;

  private View viewBtnConfirm;

  @UiThread
  public PayAgentActivity_ViewBinding(PayAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAgentActivity_ViewBinding(final PayAgentActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once as a plain View, then cast into the field,
    // remembered here and given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the method, so an IllegalStateException for a
    // missing id points at both.
    view = Utils.findRequiredView(source, R.id.btn_pay_wechat, "field 'btnPayWechat' and method 'onBtnPayWechatClicked'");
    // castView throws IllegalStateException if btn_pay_wechat is not a TextView.
    target.btnPayWechat = Utils.castView(view, R.id.btn_pay_wechat, "field 'btnPayWechat'", TextView.class);
    viewBtnPayWechat = view;
    // DebouncingOnClickListener drops further clicks until the main thread posts back, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPayWechatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_alipay, "field 'btnPayAlipay' and method 'onBtnPayAlipayClicked'");
    target.btnPayAlipay = Utils.castView(view, R.id.btn_pay_alipay, "field 'btnPayAlipay'", TextView.class);
    viewBtnPayAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPayAlipayClicked();
      }
    });
    // text1 uses the platform id android.R.id.text1, not an id from the app's R.
    target.text1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmClicked();
      }
    });
    target.lineMarkWechat = Utils.findRequiredViewAsType(source, R.id.line_mark_wechat, "field 'lineMarkWechat'", View.class);
    target.lineMarkAlipay = Utils.findRequiredViewAsType(source, R.id.line_mark_alipay, "field 'lineMarkAlipay'", View.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnPayWechat = null;
    target.btnPayAlipay = null;
    target.text1 = null;
    target.btnConfirm = null;
    target.lineMarkWechat = null;
    target.lineMarkAlipay = null;
    target.fragmentContainer = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity as target.
    viewBtnPayWechat.setOnClickListener(null);
    viewBtnPayWechat = null;
    viewBtnPayAlipay.setOnClickListener(null);
    viewBtnPayAlipay = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
