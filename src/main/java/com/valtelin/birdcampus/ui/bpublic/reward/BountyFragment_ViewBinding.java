/*
 * Fills BountyFragment's eleven view fields from the view passed in, and sends clicks on withdraw,
 * recharge and the two rule texts to the fragment's matching handlers. Each clickable view is also
 * kept in a field of its own so unbind can remove its listener. There is no one-argument
 * constructor, so the fragment must supply its inflated root, as BountyFragment does with
 * ButterKnife.bind(this, view). unbind clears target first, so a second call throws, then nulls
 * every field and detaches the four listeners.
 */
package com.valtelin.birdcampus.ui.bpublic.reward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;

public class BountyFragment_ViewBinding implements Unbinder {
  private BountyFragment target;

  /**
   * Kept only so unbind can remove the listener. The four fields follow the same pattern.
   */
  private View btnWithdrawView;

  private View btnRechargeWalletView;

  private View tvRewardRuleView;

  private View textRule3View;

  @UiThread
  public BountyFragment_ViewBinding(final BountyFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // Lookup and cast are split so the untyped view can take the click listener after the typed
    // field is set. The message names both the field and the method for the failure report.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onBtnWithdrawClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    // The debouncing listener ignores a click that comes while an earlier click is still being
    // handled, so a quick double tap does not reach onBtnWithdrawClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnWithdrawClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_wallet, "field 'btnRechargeWallet' and method 'onBtnRechargeWalletClicked'");
    target.btnRechargeWallet = Utils.castView(view, R.id.btn_recharge_wallet, "field 'btnRechargeWallet'", Button.class);
    btnRechargeWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRechargeWalletClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward_rule, "field 'tvRewardRule' and method 'onBtnWithdrawRuleClick'");
    target.tvRewardRule = Utils.castView(view, R.id.tv_reward_rule, "field 'tvRewardRule'", TextView.class);
    tvRewardRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnWithdrawRuleClick();
      }
    });
    // These two rule texts have no click handler, so they are found and typed in one step.
    target.textRule1 = Utils.findRequiredViewAsType(source, R.id.text_rule1, "field 'textRule1'", TextView.class);
    target.textRule2 = Utils.findRequiredViewAsType(source, R.id.text_rule2, "field 'textRule2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_rule3, "field 'textRule3' and method 'onTextRule3Clicked'");
    target.textRule3 = Utils.castView(view, R.id.text_rule3, "field 'textRule3'", TextView.class);
    textRule3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextRule3Clicked();
      }
    });
    target.tvNotOpen = Utils.findRequiredViewAsType(source, R.id.tv_not_open, "field 'tvNotOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BountyFragment target = this.target;
    // Reading target into a local before nulling it makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the destroyed view tree. The fragment
    // calls this from onDestroyView.
    target.toolbar = null;
    target.multiStateView = null;
    target.tvMoney = null;
    target.tvTotal = null;
    target.btnWithdraw = null;
    target.btnRechargeWallet = null;
    target.tvRewardRule = null;
    target.textRule1 = null;
    target.textRule2 = null;
    target.textRule3 = null;
    target.tvNotOpen = null;

    // Listeners are removed so the views no longer call into the fragment once it is unbound, then
    // the kept references are dropped.
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    btnRechargeWalletView.setOnClickListener(null);
    btnRechargeWalletView = null;
    tvRewardRuleView.setOnClickListener(null);
    tvRewardRuleView = null;
    textRule3View.setOnClickListener(null);
    textRule3View = null;
  }
}
