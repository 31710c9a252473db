/*
 * Binds ReplyFragment's four view fields from the inflated layout and routes taps on the
 * edit-comment text view to onViewClicked, throwing at once if a required view is missing or of
 * the wrong type; unbind clears those fields and the click listener and may run only once.
 */
package com.valtelin.birdcampus.ui.bpublic.reply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.widget.paging.PagingListView;

public class ReplyFragment_ViewBinding implements Unbinder {
  private ReplyFragment target;

  private View view2131296887;

  @UiThread
  public ReplyFragment_ViewBinding(final ReplyFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_comment, "field 'tvEditComment' and method 'onViewClicked'");
    target.tvEditComment = Utils.castView(view, R.id.tv_edit_comment, "field 'tvEditComment'", TextView.class);
    view2131296887 = view;
    // A debouncing listener, so rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutEditComment = Utils.findRequiredViewAsType(source, R.id.layout_edit_comment, "field 'layoutEditComment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.tvEditComment = null;
    target.layoutEditComment = null;

    // Removes the click listener so the view no longer holds a reference back to the fragment.
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
  }
}
