/*
 * Binds CommentFragment's state view, refresh layout, paging list and a comment text view, and
 * routes taps on that text view to onViewClicked. The tapped view is also held here so unbind can
 * detach its listener after the fragment's fields are nulled. Unbind throws if called a second
 * time.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds CommentFragment's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  /**
   * Separate reference to the comment view, needed because target.tvComment is nulled before the
   * listener is removed.
   */
  private View viewTvComment;

  @UiThread
  public CommentFragment_ViewBinding(final CommentFragment target, View source) {
    this.target = target;

    View view;
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    // Found once as a View, then cast for the field, so field and listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    // Rapid double taps are filtered by the debouncing listener; setting a click listener also
    // makes the text view clickable.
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
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.refreshLayout = null;
    target.listView = null;
    target.tvComment = null;

    // Drops the listener, and with it the listener's hold on the fragment.
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
  }
}
