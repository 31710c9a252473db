/*
 * Looks up PublishArticleFragment's recyclerView and refreshLayout under source and stores them. A
 * missing or mistyped view throws during construction. unbind nulls both fields once.
 */
package com.valtelin.birdcampus.ui.user.teacher.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds PublishArticleFragment's views by id; unbind undoes it.
 */
public class PublishArticleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null after unbind.
   */
  private PublishArticleFragment target;

  @UiThread
  public PublishArticleFragment_ViewBinding(PublishArticleFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishArticleFragment target = this.target;
    // Stops a repeated unbind with an exception instead of clearing null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
