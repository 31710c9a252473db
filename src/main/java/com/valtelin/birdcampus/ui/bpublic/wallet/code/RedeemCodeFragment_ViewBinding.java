/*
 * Looks up RedeemCodeFragment's input field, confirm button and close image by id in the inflated
 * root and stores them in the fragment's fields; unbind sets those three fields back to null. A
 * second unbind throws IllegalStateException, because the first one has already cleared the
 * target.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds RedeemCodeFragment's views by id; unbind undoes it.
 */
public class RedeemCodeFragment_ViewBinding implements Unbinder {
  private RedeemCodeFragment target;

  @UiThread
  public RedeemCodeFragment_ViewBinding(RedeemCodeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the layout or its
    // view is not of the given class.
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.ivClosed = Utils.findRequiredViewAsType(source, R.id.iv_closed, "field 'ivClosed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputCode = null;
    target.btnConfirm = null;
    target.ivClosed = null;
  }
}
