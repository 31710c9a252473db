/*
 * Connects the fragment's view fields to views found in its inflated layout, and sends clicks on
 * the answer button to onViewAnswerClicked. The constructor looks up each required view and throws
 * when one is missing or of the wrong type, so the fields are non-null once binding succeeds.
 * unbind clears the fields and the click listener. It may run only once, because a second call
 * throws IllegalStateException.
 */
package com.valtelin.birdcampus.ui.question.scanquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;

public class ScanQuestionFragment2_ViewBinding implements Unbinder {
  private ScanQuestionFragment2 target;

  /**
   * Keeps the answer button so that unbind can detach its click listener.
   */
  private View view2131296328;

  @UiThread
  public ScanQuestionFragment2_ViewBinding(final ScanQuestionFragment2 target, View source) {
    this.target = target;

    View view;
    // The string names the field in the exception message if the lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_answer, "method 'onViewAnswerClicked'");
    view2131296328 = view;
    // DebouncingOnClickListener drops clicks that come in right after a handled click, so a double
    // tap opens the answer screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewAnswerClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQuestionFragment2 target = this.target;
    // A repeated unbind is caught here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.multiStateView = null;
    target.toolbar = null;
    target.refreshLayout = null;

    // Removing the listener stops the button from calling a fragment whose bindings are gone.
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
