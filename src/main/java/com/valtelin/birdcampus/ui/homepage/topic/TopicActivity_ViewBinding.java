/*
 * Binds the topic screen's collapsing header into TopicActivity's fields: the coordinator layout,
 * app bar, collapsing toolbar, toolbar and backdrop picture, together with the recycler view. Each
 * lookup throws if its id is missing or has another type. No listeners are set, so unbind only
 * nulls the six fields, and a second call throws.
 */
package com.valtelin.birdcampus.ui.homepage.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import com.valtelin.birdcampus.widget.AspectRatioImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds TopicActivity's views by id; unbind undoes it.
 */
public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    // The decor view includes the content set by setContentView, so this constructor must be
    // called after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The field backdrop comes from the id iv_picture; the description names the field, so errors
    // mention backdrop.
    target.backdrop = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'backdrop'", AspectRatioImageView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.backdrop = null;
    target.collapsingToolbar = null;
    target.recyclerView = null;
    target.mainContent = null;
  }
}
