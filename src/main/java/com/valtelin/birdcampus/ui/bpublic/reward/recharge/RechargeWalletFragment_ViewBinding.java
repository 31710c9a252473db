/*
 * Fills RechargeWalletFragment's seven view fields with views found by id, and sends
 * confirm-button clicks to onConfirm. unbind nulls the fields and removes the click listener,
 * after which the fragment's views must no longer be used.
 */
package com.valtelin.birdcampus.ui.bpublic.reward.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;

public class RechargeWalletFragment_ViewBinding implements Unbinder {
  private RechargeWalletFragment target;

  /**
   * Keeps the confirm button after its field is cleared, so unbind can still remove the listener.
   */
  private View view2131296341;

  @UiThread
  public RechargeWalletFragment_ViewBinding(final RechargeWalletFragment target, View source) {
    this.target = target;

    View view;
    target.ivClosed = Utils.findRequiredViewAsType(source, R.id.iv_closed, "field 'ivClosed'", ImageView.class);
    // The field tvTitle is bound to the id tv_total_tip; the two names differ.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_tip, "field 'tvTitle'", TextView.class);
    target.etCharge = Utils.findRequiredViewAsType(source, R.id.et_charge, "field 'etCharge'", EditText.class);
    target.tvDonate = Utils.findRequiredViewAsType(source, R.id.tv_donate, "field 'tvDonate'", TextView.class);
    target.tvRechargeRule = Utils.findRequiredViewAsType(source, R.id.tv_recharge_rule, "field 'tvRechargeRule'", TextView.class);
    // The button is looked up first and cast separately, because the same view also receives the
    // click listener. The quoted text names both the field and the method in any error.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296341 = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // fast double tap calls onConfirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeWalletFragment target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClosed = null;
    target.tvTitle = null;
    target.etCharge = null;
    target.tvDonate = null;
    target.tvRechargeRule = null;
    target.btnConfirm = null;
    target.multiStateView = null;

    // Removing the listener stops the button from keeping the fragment reachable through the click
    // handler.
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
