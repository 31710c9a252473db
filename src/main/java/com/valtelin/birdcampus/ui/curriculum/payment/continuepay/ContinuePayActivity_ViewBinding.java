/*
 * Connects ContinuePayActivity's annotated fields and click methods to its layout. The constructor
 * looks up each view by id in the source view and stores it in the activity's field. For the five
 * clickable views it also keeps a local reference and sets a debouncing click listener that calls
 * the matching activity method. unbind reverses this: it clears every activity field, removes
 * those listeners and drops the references, and it may run only once per binding.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.continuepay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;

public class ContinuePayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ContinuePayActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity fields are cleared.
   */
  private View layoutPayWechatView;

  private View layoutPayAlipayView;

  private View layoutPayAgentView;

  private View layoutAgreeAgreementView;

  private View btnConfirmPayView;

  @UiThread
  public ContinuePayActivity_ViewBinding(ContinuePayActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContinuePayActivity_ViewBinding(final ContinuePayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so the layout and these fields must change together.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'empty'", Space.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", AspectRatioImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderDes = Utils.findRequiredViewAsType(source, R.id.tv_order_des, "field 'tvOrderDes'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'tvTotalMoney'", TextView.class);
    target.cbPayWayWechat = Utils.findRequiredViewAsType(source, R.id.cb_pay_way_wechat, "field 'cbPayWayWechat'", CheckBox.class);
    // For a clickable view, lookup and cast are split so the same View can be stored for unbind
    // and given the listener; the description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.layout_pay_wechat, "field 'layoutPayWechat' and method 'onLayoutPayWechatClicked'");
    target.layoutPayWechat = Utils.castView(view, R.id.layout_pay_wechat, "field 'layoutPayWechat'", LinearLayout.class);
    layoutPayWechatView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of tapping runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPayWechatClicked();
      }
    });
    target.cbPayWayAlipay = Utils.findRequiredViewAsType(source, R.id.cb_pay_way_alipay, "field 'cbPayWayAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_pay_alipay, "field 'layoutPayAlipay' and method 'onLayoutPayAlipayClicked'");
    target.layoutPayAlipay = Utils.castView(view, R.id.layout_pay_alipay, "field 'layoutPayAlipay'", LinearLayout.class);
    layoutPayAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPayAlipayClicked();
      }
    });
    target.cbPayWayAgent = Utils.findRequiredViewAsType(source, R.id.cb_pay_way_agent, "field 'cbPayWayAgent'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_pay_agent, "field 'layoutPayAgent' and method 'onLayoutPayAgentClicked'");
    target.layoutPayAgent = Utils.castView(view, R.id.layout_pay_agent, "field 'layoutPayAgent'", LinearLayout.class);
    layoutPayAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutPayAgentClicked();
      }
    });
    target.cbPayAgreement = Utils.findRequiredViewAsType(source, R.id.cb_pay_agreement, "field 'cbPayAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_agreeAgreement, "field 'layoutAgreeAgreement' and method 'onViewClicked'");
    target.layoutAgreeAgreement = Utils.castView(view, R.id.layout_agreeAgreement, "field 'layoutAgreeAgreement'", FrameLayout.class);
    layoutAgreeAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPayTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_money, "field 'tvPayTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirmPay, "field 'btnConfirmPay' and method 'onBtnConfirmPayClicked'");
    target.btnConfirmPay = Utils.castView(view, R.id.btn_confirmPay, "field 'btnConfirmPay'", Button.class);
    btnConfirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmPayClicked();
      }
    });
    // text1 and empty use Android's built-in ids, so the layout must declare views with those ids.
    target.text1 = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'text1'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContinuePayActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.empty = null;
    target.ivPicture = null;
    target.tvOrderName = null;
    target.tvOrderDes = null;
    target.tvTotalMoney = null;
    target.cbPayWayWechat = null;
    target.layoutPayWechat = null;
    target.cbPayWayAlipay = null;
    target.layoutPayAlipay = null;
    target.cbPayWayAgent = null;
    target.layoutPayAgent = null;
    target.cbPayAgreement = null;
    target.layoutAgreeAgreement = null;
    target.tvPayTotalMoney = null;
    target.btnConfirmPay = null;
    target.text1 = null;

    layoutPayWechatView.setOnClickListener(null);
    layoutPayWechatView = null;
    layoutPayAlipayView.setOnClickListener(null);
    layoutPayAlipayView = null;
    layoutPayAgentView.setOnClickListener(null);
    layoutPayAgentView = null;
    layoutAgreeAgreementView.setOnClickListener(null);
    layoutAgreeAgreementView = null;
    btnConfirmPayView.setOnClickListener(null);
    btnConfirmPayView = null;
  }
}
