/*
 * Binds WalletActivity's annotated view fields by id and clears them on unbind. The one-argument
 * constructor searches from the window's decor view, and each lookup fails when its view is
 * missing or has the wrong type.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // Each field is found by id; the quoted field name is used in the error when the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etCharge = Utils.findRequiredViewAsType(source, R.id.et_charge, "field 'etCharge'", EditText.class);
    target.tvDonate = Utils.findRequiredViewAsType(source, R.id.tv_donate, "field 'tvDonate'", TextView.class);
    target.gvMoney = Utils.findRequiredViewAsType(source, R.id.gv_money, "field 'gvMoney'", GridView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.toolbar = null;
    target.tvMoney = null;
    target.etCharge = null;
    target.tvDonate = null;
    target.gvMoney = null;
    target.multiStateView = null;
  }
}
