/*
 * Connects the settlement screen's layout views to fields of a SettlementActivity and routes
 * clicks on eight views to that activity's handler methods. The constructor finds each view by id
 * under the given root, casts it to the field's type and stores it on the target. Each clickable
 * view is also kept in a private field here so that unbind can later detach its listener. unbind
 * may run only once; afterwards the target's view fields are null and the views no longer call
 * into it.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.birdcampus.widget.OperationItemView2;

public class SettlementActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, and that is how a second unbind is
   * detected.
   */
  private SettlementActivity target;

  /**
   * Views that got click listeners in the constructor, one per handler method. They are kept only
   * so unbind can remove those listeners.
   */
  private View operateCouponBound;

  private View payWechatBound;

  private View payAlipayBound;

  private View payAgentBound;

  private View agreeAgreementBound;

  private View payAgreementBound;

  private View confirmPayBound;

  private View payWalletBound;

  @UiThread
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    // Searches from the window's decor view, so every id below must be in the activity's content
    // view; if this runs before the layout is set, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up without a type first, so the same
    // object can be stored on the target after casting and also given a listener.
    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // the layout or the view has another type. The layout ids and these field types must therefore
    // change together.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", AspectRatioImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
    target.tvCourseDes = Utils.findRequiredViewAsType(source, R.id.tv_course_des, "field 'tvCourseDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.operate_coupon, "field 'operateCoupon' and method 'onViewOperateCouponClicked'");
    target.operateCoupon = Utils.castView(view, R.id.operate_coupon, "field 'operateCoupon'", OperationItemView2.class);
    operateCouponBound = view;
    // Debouncing listener: a tap that arrives before clicks are re-enabled on the main thread is
    // ignored, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewOperateCouponClicked();
      }
    });
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    // The payment-method check boxes are bound only as fields. Their taps are handled by the
    // surrounding layouts, which are bound just after each box.
    target.cbPayWayWechat = Utils.findRequiredViewAsType(source, R.id.cb_pay_way_wechat, "field 'cbPayWayWechat'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_pay_wechat, "field 'layoutPayWechat' and method 'onLayoutPayWechatClicked'");
    target.layoutPayWechat = Utils.castView(view, R.id.layout_pay_wechat, "field 'layoutPayWechat'", LinearLayout.class);
    payWechatBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutPayWechatClicked();
      }
    });
    target.cbPayWayAlipay = Utils.findRequiredViewAsType(source, R.id.cb_pay_way_alipay, "field 'cbPayWayAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_pay_alipay, "field 'layoutPayAlipay' and method 'onLayoutPayAlipayClicked'");
    target.layoutPayAlipay = Utils.castView(view, R.id.layout_pay_alipay, "field 'layoutPayAlipay'", LinearLayout.class);
    payAlipayBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutPayAlipayClicked();
      }
    });
    target.cbPayWayAgent = Utils.findRequiredViewAsType(source, R.id.cb_pay_way_agent, "field 'cbPayWayAgent'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_pay_agent, "field 'layoutPayAgent' and method 'onLayoutPayAgentClicked'");
    target.layoutPayAgent = Utils.castView(view, R.id.layout_pay_agent, "field 'layoutPayAgent'", LinearLayout.class);
    payAgentBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutPayAgentClicked();
      }
    });
    target.cbPayAgreement = Utils.findRequiredViewAsType(source, R.id.cb_pay_agreement, "field 'cbPayAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_agreeAgreement, "field 'layoutAgreeAgreement' and method 'onAgreementViewClicked'");
    target.layoutAgreeAgreement = Utils.castView(view, R.id.layout_agreeAgreement, "field 'layoutAgreeAgreement'", FrameLayout.class);
    agreeAgreementBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreementViewClicked();
      }
    });
    // The agreement text has its own handler, separate from the FrameLayout around the agreement
    // check box bound above.
    view = Utils.findRequiredView(source, R.id.btn_pay_agreement, "field 'btnPayAgreement' and method 'onViewPayAgreementClicked'");
    target.btnPayAgreement = Utils.castView(view, R.id.btn_pay_agreement, "field 'btnPayAgreement'", TextView.class);
    payAgreementBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewPayAgreementClicked();
      }
    });
    target.tvPayTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_money, "field 'tvPayTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirmPay, "field 'btnConfirmPay' and method 'onBtnConfirmPayClicked'");
    target.btnConfirmPay = Utils.castView(view, R.id.btn_confirmPay, "field 'btnConfirmPay'", Button.class);
    confirmPayBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnConfirmPayClicked();
      }
    });
    target.cbPayWayWallet = Utils.findRequiredViewAsType(source, R.id.cb_pay_way_wallet, "field 'cbPayWayWallet'", CheckBox.class);
    // The wallet check box and its frame are fields only; the click handler for the wallet is on
    // layout_pay_wallet below.
    target.layoutCbWallet = Utils.findRequiredViewAsType(source, R.id.layout_cb_wallet, "field 'layoutCbWallet'", FrameLayout.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    // The wallet row gets a click handler but no field on the activity, so the message names only
    // the method. This view is held only in payWalletBound.
    view = Utils.findRequiredView(source, R.id.layout_pay_wallet, "method 'onLayoutPayWalletClick'");
    payWalletBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutPayWalletClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so this.target can be cleared first. The fields are then
    // nulled through the local.
    SettlementActivity target = this.target;
    // A second unbind fails here, before it would call setOnClickListener on the bound views that
    // the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no references to the layout's
    // views. Any field added to the constructor needs a matching line here.
    target.toolbar = null;
    target.ivCoursePic = null;
    target.tvCourseName = null;
    target.tvCourseDes = null;
    target.operateCoupon = null;
    target.tvOriginPrice = null;
    target.tvDiscounts = null;
    target.cbPayWayWechat = null;
    target.layoutPayWechat = null;
    target.cbPayWayAlipay = null;
    target.layoutPayAlipay = null;
    target.cbPayWayAgent = null;
    target.layoutPayAgent = null;
    target.cbPayAgreement = null;
    target.layoutAgreeAgreement = null;
    target.btnPayAgreement = null;
    target.tvPayTotalMoney = null;
    target.btnConfirmPay = null;
    target.cbPayWayWallet = null;
    target.layoutCbWallet = null;
    target.tvWallet = null;

    // Removing each listener means views that outlive this binding can no longer send taps to the
    // activity's handlers.
    operateCouponBound.setOnClickListener(null);
    operateCouponBound = null;
    payWechatBound.setOnClickListener(null);
    payWechatBound = null;
    payAlipayBound.setOnClickListener(null);
    payAlipayBound = null;
    payAgentBound.setOnClickListener(null);
    payAgentBound = null;
    agreeAgreementBound.setOnClickListener(null);
    agreeAgreementBound = null;
    payAgreementBound.setOnClickListener(null);
    payAgreementBound = null;
    confirmPayBound.setOnClickListener(null);
    confirmPayBound = null;
    payWalletBound.setOnClickListener(null);
    payWalletBound = null;
  }
}
