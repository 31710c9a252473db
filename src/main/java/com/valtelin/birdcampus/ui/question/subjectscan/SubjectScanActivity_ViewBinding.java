/*
 * Fills SubjectScanActivity's view fields by looking each id up under a root view and casting the
 * result to the field's type, and clears them again on unbind. The one-argument constructor uses
 * the activity window's decor view as that root. Every lookup is required, so a missing view or
 * one of the wrong type fails in the constructor, with the quoted field name in the message. After
 * unbind the activity's view fields are null and must not be used.
 */
package com.valtelin.birdcampus.ui.question.subjectscan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiModeView;

public class SubjectScanActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private SubjectScanActivity target;

  @UiThread
  public SubjectScanActivity_ViewBinding(SubjectScanActivity target) {
    // Binding from the decor view needs the layout set first, which is why onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectScanActivity_ViewBinding(SubjectScanActivity target, View source) {
    this.target = target;

    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
    target.tvSubjectDes = Utils.findRequiredViewAsType(source, R.id.tv_subject_des, "field 'tvSubjectDes'", TextView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiModeView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ToggleButton.class);
    target.layoutAttention = Utils.findRequiredViewAsType(source, R.id.layout_attention, "field 'layoutAttention'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectScanActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the check above trips on any later
    // call.
    this.target = null;

    target.ivHeadPortrait = null;
    target.tvSubjectName = null;
    target.tvSubjectDes = null;
    target.tvQuestionNum = null;
    target.tvAttentionNum = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.multiStateView = null;
    target.coordinatorLayout = null;
    target.btnConfirm = null;
    target.layoutAttention = null;
  }
}
