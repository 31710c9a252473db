/*
 * Binds PayAgentAlipayFragment's web view and error layout under the given root and nulls both on
 * unbind. A missing id or a view of another type makes the lookup throw IllegalStateException
 * naming the field.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.payagent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds PayAgentAlipayFragment's views by id; unbind undoes it.
 */
public class PayAgentAlipayFragment_ViewBinding implements Unbinder {
  private PayAgentAlipayFragment target;

  @UiThread
  public PayAgentAlipayFragment_ViewBinding(PayAgentAlipayFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    // layoutError is bound as a plain View, so any view class may carry layout_error.
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAgentAlipayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws.
    this.target = null;

    target.mWebView = null;
    target.layoutError = null;
  }
}
