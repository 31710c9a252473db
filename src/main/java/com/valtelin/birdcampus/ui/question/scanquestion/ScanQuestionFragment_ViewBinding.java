/*
 * Attaches ScanQuestionFragment's list, state, toolbar and refresh views to the inflated layout.
 * It also routes taps on the answer button to onViewAnswerClicked. The constructor looks up each
 * required id and throws if one is missing. unbind runs once: it clears the target, nulls the
 * fields, and detaches the click listener.
 */
package com.valtelin.birdcampus.ui.question.scanquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

public class ScanQuestionFragment_ViewBinding implements Unbinder {
  private ScanQuestionFragment target;

  /**
   * The button is kept so that unbind can remove its listener, since the fragment has no field for
   * it.
   */
  private View btnAnswer;

  @UiThread
  public ScanQuestionFragment_ViewBinding(final ScanQuestionFragment target, View source) {
    this.target = target;

    target.pagingList = Utils.findRequiredViewAsType(source, R.id.pagingList, "field 'pagingList'", PagingListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_answer, "method 'onViewAnswerClicked'");
    btnAnswer = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick, which then
    // calls onViewAnswerClicked on the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAnswerClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagingList = null;
    target.multiStateView = null;
    target.toolbar = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment that it
    // captured.
    btnAnswer.setOnClickListener(null);
    btnAnswer = null;
  }
}
