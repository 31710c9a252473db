/*
 * Binds EverydayWordActivity's layout: the toolbar, the switch checkbox, two text views, the edit
 * field and the confirm button. Clicks on the checkbox and the button go to onViewClicked with the
 * clicked view. Both views are also kept here so unbind can remove their listeners. The activity
 * form binds against the window's decor view, so it must run after the content view is set. All
 * lookups are required.
 */
package com.valtelin.birdcampus.ui.user.motto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds EverydayWordActivity's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class EverydayWordActivity_ViewBinding implements Unbinder {
  private EverydayWordActivity target;

  /**
   * Held so unbind can detach the confirm button's listener after target.btnConfirm is nulled.
   */
  private View viewBtnConfirm;

  /**
   * Held for the same reason for the switch checkbox.
   */
  private View viewCbSwitch;

  @UiThread
  public EverydayWordActivity_ViewBinding(EverydayWordActivity target) {
    // The whole window is used as the search root, so every id below must already be in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EverydayWordActivity_ViewBinding(final EverydayWordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The checkbox gets a click listener rather than a checked-change listener, so onViewClicked
    // runs on taps. Changes made with setChecked in code do not trigger it.
    view = Utils.findRequiredView(source, R.id.cb_switch, "field 'cbSwitch' and method 'onViewClicked'");
    target.cbSwitch = Utils.castView(view, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
    viewCbSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSystemWord = Utils.findRequiredViewAsType(source, R.id.tv_system_word, "field 'tvSystemWord'", TextView.class);
    target.etWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'etWord'", EditText.class);
    target.tvNumMonitor = Utils.findRequiredViewAsType(source, R.id.tv_num_monitor, "field 'tvNumMonitor'", TextView.class);
    // The confirm button is both a field and a click source. It is fetched once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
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
    EverydayWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw at the check above.
    this.target = null;

    target.toolbar = null;
    target.cbSwitch = null;
    target.tvSystemWord = null;
    target.etWord = null;
    target.tvNumMonitor = null;
    target.btnConfirm = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewCbSwitch.setOnClickListener(null);
    viewCbSwitch = null;
  }
}
