/*
 * Connects SubjectInfoActivity's @BindView fields to the views in its layout and clears them
 * again. ButterKnife.bind(this) in the activity leads to the constructor, which looks up each id
 * and assigns the cast view to its field. unbind nulls the same eight fields and succeeds only
 * once.
 */
package com.valtelin.birdcampus.ui.blackboard.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class SubjectInfoActivity_ViewBinding implements Unbinder {
  private SubjectInfoActivity target;

  @UiThread
  public SubjectInfoActivity_ViewBinding(SubjectInfoActivity target) {
    // With no explicit source view, lookups start from the window's decor view, which holds the
    // content set by setContentView, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectInfoActivity_ViewBinding(SubjectInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or belongs to another view type; the
    // quoted field name goes into that error message.
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
    target.tvSubjectInfo = Utils.findRequiredViewAsType(source, R.id.tv_subject_info, "field 'tvSubjectInfo'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectInfoActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPortrait = null;
    target.tvSubjectName = null;
    target.tvSubjectInfo = null;
    target.toolbar = null;
    target.appbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.collapsingToolbar = null;
  }
}
