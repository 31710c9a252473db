/*
 * Binds QuestionFragment's list and refresh layout, plus an ask control whose clicks go to
 * onViewClicked. The control's view is held separately so unbind can remove its listener after
 * nulling the fragment's fields; unbind throws if repeated.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds QuestionFragment's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  /**
   * Needed in unbind after target.btnAsk has already been set to null.
   */
  private View viewBtnAsk;

  @UiThread
  public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
    this.target = target;

    View view;
    // The listView id is read as a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ask, "field 'btnAsk' and method 'onViewClicked'");
    // Cast only to View, so any view type can serve under btn_ask.
    target.btnAsk = Utils.castView(view, R.id.btn_ask, "field 'btnAsk'", View.class);
    viewBtnAsk = view;
    // Debounced: a repeat click before the last one is handled is dropped.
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
    QuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnAsk = null;

    // Detaches the listener, which captures the fragment.
    viewBtnAsk.setOnClickListener(null);
    viewBtnAsk = null;
  }
}
