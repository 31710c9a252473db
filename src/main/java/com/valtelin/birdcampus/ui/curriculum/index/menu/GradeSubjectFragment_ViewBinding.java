/*
 * Wires the fragment's views for ButterKnife. The constructor looks up the two lists, the state
 * view and the confirm button by id, assigns them to the fragment's fields and routes button
 * clicks to onViewClicked, and unbind reverses all of this. The constructor must run before the
 * fragment touches those fields, and unbind may be called only once per binding.
 */
package com.valtelin.birdcampus.ui.curriculum.index.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;

public class GradeSubjectFragment_ViewBinding implements Unbinder {
  private GradeSubjectFragment target;

  private View btnConfirmView;

  @UiThread
  public GradeSubjectFragment_ViewBinding(final GradeSubjectFragment target, View source) {
    this.target = target;

    View view;
    target.listType = Utils.findRequiredViewAsType(source, R.id.listType, "field 'listType'", ListView.class);
    target.listItem = Utils.findRequiredViewAsType(source, R.id.listItem, "field 'listItem'", ListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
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
    GradeSubjectFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listType = null;
    target.listItem = null;
    target.multiStateView = null;
    target.btnConfirm = null;

    // Removing the listener drops the button's reference to this binding and, through it, to the
    // fragment.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
