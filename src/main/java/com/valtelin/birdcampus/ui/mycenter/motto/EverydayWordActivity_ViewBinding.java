/*
 * Connects EverydayWordActivity's view fields to the views in the given root and sends clicks on
 * the switch and the confirm button to onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. unbind clears the fields and listeners, and it may be called
 * only once.
 */
package com.valtelin.birdcampus.ui.mycenter.motto;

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

public class EverydayWordActivity_ViewBinding implements Unbinder {
  private EverydayWordActivity target;

  /**
   * Keeps the checkbox so that unbind can remove its click listener.
   */
  private View view2131296412;

  /**
   * Keeps the confirm button so that unbind can remove its click listener.
   */
  private View view2131296341;

  @UiThread
  public EverydayWordActivity_ViewBinding(EverydayWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EverydayWordActivity_ViewBinding(final EverydayWordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description names the field in
    // the error.
    target.etWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'etWord'", EditText.class);
    target.tvNumMonitor = Utils.findRequiredViewAsType(source, R.id.tv_num_monitor, "field 'tvNumMonitor'", TextView.class);
    target.tvSystemWord = Utils.findRequiredViewAsType(source, R.id.tv_system_word, "field 'tvSystemWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_switch, "field 'cbSwitch' and method 'onViewClicked'");
    target.cbSwitch = Utils.castView(view, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
    view2131296412 = view;
    // The debouncing listener filters rapid repeated clicks and passes the clicked view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296341 = view;
    // The same handler as the checkbox; onViewClicked tells the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EverydayWordActivity target = this.target;
    // A second call finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWord = null;
    target.tvNumMonitor = null;
    target.tvSystemWord = null;
    target.cbSwitch = null;
    target.btnConfirm = null;
    target.toolbar = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
