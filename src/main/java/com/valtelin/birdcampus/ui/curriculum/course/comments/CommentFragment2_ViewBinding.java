/*
 * Looks up the fragment's recycler view, refresh layout and comment label in the inflated layout,
 * assigns them to its fields, and routes clicks on the label to onViewClicked. Each lookup is
 * required, so a layout without one of these ids fails at bind time. unbind can be called once: it
 * clears the fields and the click listener, and a second call throws IllegalStateException.
 */
package com.valtelin.birdcampus.ui.curriculum.course.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class CommentFragment2_ViewBinding implements Unbinder {
  private CommentFragment2 target;

  private View tvCommentView;

  @UiThread
  public CommentFragment2_ViewBinding(final CommentFragment2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    // A debouncing listener drops rapid repeat taps, so one tap opens the input dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvComment = null;

    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
