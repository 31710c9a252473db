/*
 * Binds ClassifySubjectFragment's two list views, its state view and a confirm button, and routes
 * confirm-button clicks to the fragment's onViewClicked. The clicked view is kept in its own field
 * so unbind can detach the listener after the fragment's fields are cleared; unbind throws on a
 * second call.
 */
package com.valtelin.birdcampus.ui.curriculum.index.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import com.valtelin.mylibrary.MultiStateView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds ClassifySubjectFragment's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class ClassifySubjectFragment_ViewBinding implements Unbinder {
  private ClassifySubjectFragment target;

  /**
   * Kept apart from target.btnConfirm so the listener can still be removed in unbind after that
   * field is nulled.
   */
  private View viewBtnConfirm;

  @UiThread
  public ClassifySubjectFragment_ViewBinding(final ClassifySubjectFragment target, View source) {
    this.target = target;

    View view;
    target.listType = Utils.findRequiredViewAsType(source, R.id.listType, "field 'listType'", ListView.class);
    target.listItem = Utils.findRequiredViewAsType(source, R.id.listItem, "field 'listItem'", ListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // Looked up as a plain View first so one reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifySubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listType = null;
    target.listItem = null;
    target.multiStateView = null;
    target.btnConfirm = null;

    // Removing the listener ends the button's hold on the anonymous listener, which references the
    // fragment.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
