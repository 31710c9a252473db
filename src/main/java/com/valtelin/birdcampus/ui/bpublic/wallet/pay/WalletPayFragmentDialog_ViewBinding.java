/*
 * Connects the pay dialog's layout to its fields and click handlers: the constructor looks up each
 * required view by id, stores four of them in the dialog's fields and attaches debounced click
 * listeners that forward to five handler methods. unbind reverses this, clearing the fields and
 * listeners so the dialog no longer holds the views once they are destroyed.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class WalletPayFragmentDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WalletPayFragmentDialog target;

  private View ivClosedView;
  private View layoutPayWechatView;
  private View layoutPayAlipayView;
  private View layoutPayAgentView;
  private View btnConfirmView;

  @UiThread
  public WalletPayFragmentDialog_ViewBinding(final WalletPayFragmentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or has another view type,
    // and the quoted text names the field in that error.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.cbPayWayWechat = Utils.findRequiredViewAsType(source, R.id.cb_pay_way_wechat, "field 'cbPayWayWechat'", CheckBox.class);
    target.cbPayWayAlipay = Utils.findRequiredViewAsType(source, R.id.cb_pay_way_alipay, "field 'cbPayWayAlipay'", CheckBox.class);
    target.cbPayWayAgent = Utils.findRequiredViewAsType(source, R.id.cb_pay_way_agent, "field 'cbPayWayAgent'", CheckBox.class);
    // Listener views are kept in fields so unbind can detach their listeners later.
    view = Utils.findRequiredView(source, R.id.iv_closed, "method 'onIvClosedClicked'");
    ivClosedView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap on confirm does not start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvClosedClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_wechat, "method 'onLayoutPayWechatClicked'");
    layoutPayWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPayWechatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_alipay, "method 'onLayoutPayAlipayClicked'");
    layoutPayAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPayAlipayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay_agent, "method 'onLayoutPayAgentClicked'");
    layoutPayAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPayAgentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onBtnConfirmClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPayFragmentDialog target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.cbPayWayWechat = null;
    target.cbPayWayAlipay = null;
    target.cbPayWayAgent = null;

    // Detaching each listener removes the views' reference to the dialog through the anonymous
    // listener.
    ivClosedView.setOnClickListener(null);
    ivClosedView = null;
    layoutPayWechatView.setOnClickListener(null);
    layoutPayWechatView = null;
    layoutPayAlipayView.setOnClickListener(null);
    layoutPayAlipayView = null;
    layoutPayAgentView.setOnClickListener(null);
    layoutPayAgentView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
