/*
 * Binds EditNicknameFragment's confirm button, nickname field and toolbar by id, and routes
 * confirm-button clicks to onViewClicked. unbind nulls the three fields and detaches the click
 * listener.
 */
package com.valtelin.birdcampus.ui.mycenter.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.LimitNumEditTextView;

public class EditNicknameFragment_ViewBinding implements Unbinder {
  private EditNicknameFragment target;

  private View btnConfirmView;

  @UiThread
  public EditNicknameFragment_ViewBinding(final EditNicknameFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    // The button is also kept here, because unbind has to remove its listener after the target's
    // field has been nulled.
    btnConfirmView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap does not start two modify requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", LimitNumEditTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNicknameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.etNickname = null;
    target.toolbar = null;

    // Removing the listener stops the button from holding the fragment through the anonymous
    // listener.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
