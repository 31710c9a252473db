/*
 * Writes ten views from RegisterFragment's view tree into its fields. Taps on four of them go to
 * the one onViewClicked, passing the tapped view: the code button, the confirm button, the
 * agreement text and the frame around the agree box. Each clickable view is also held in a field
 * of this class, so unbind can detach its listener after the fragment fields are cleared.
 */
package com.valtelin.birdcampus.ui.login.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds RegisterFragment's views and sends clicks on the code button, the confirm button, the
 * agreement link and the agree box to onViewClicked; unbind undoes both.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Each of these four is the same object as the matching fragment field, with viewCbAgree being
   * layoutCbAgree, not cbAgree. They are kept so unbind can still reach them.
   */
  private View viewGetAuthCode;

  private View viewConfirm;

  private View viewAgreement;

  private View viewCbAgree;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Lookups throw IllegalStateException naming the field when an id is missing or has the wrong
    // view type, so a layout edit that drops one fails here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_auth_code, "field 'btnGetAuthCode' and method 'onViewClicked'");
    target.btnGetAuthCode = Utils.castView(view, R.id.btn_get_auth_code, "field 'btnGetAuthCode'", Button.class);
    viewGetAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    // Debounced like the other three: repeated clicks arriving before the first is handled are
    // dropped, so a double tap cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbAgree is bound as a field only. Taps on the box itself get no listener here, while its
    // surrounding frame, bound below, does.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cb_agree, "field 'layoutCbAgree' and method 'onViewClicked'");
    target.layoutCbAgree = Utils.castView(view, R.id.layout_cb_agree, "field 'layoutCbAgree'", FrameLayout.class);
    viewCbAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws, since the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etPhone = null;
    target.etAuthCode = null;
    target.btnGetAuthCode = null;
    target.etPassword = null;
    target.cbPassword = null;
    target.btnConfirm = null;
    target.cbAgree = null;
    target.tvAgreement = null;
    target.layoutCbAgree = null;

    // Listeners are removed after the fields are cleared, which the cached views make possible.
    // Releasing them stops the views from holding the fragment.
    viewGetAuthCode.setOnClickListener(null);
    viewGetAuthCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewCbAgree.setOnClickListener(null);
    viewCbAgree = null;
  }
}
