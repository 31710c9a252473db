/*
 * Binds and releases the four TextViews of a wallet-details row holder by resource id. The
 * constructor looks up each view in the row and stores it on the holder; unbind clears those
 * fields and the stored holder.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class WalletDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletDetailsAdapter.ViewHolder target;

  @UiThread
  public WalletDetailsAdapter$ViewHolder_ViewBinding(WalletDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the row lacks that id or the view is
    // not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailsAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.textMoney = null;
    target.tvDescribe = null;
    target.tvData = null;
  }
}
