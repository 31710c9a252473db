/*
 * Connects BatchDetailFragment's list, refresh layout and state view fields to the views with
 * matching ids under the given root, and clears them again on unbind. The fragment's
 * ButterKnife.bind call returns this Unbinder.
 */
package com.valtelin.birdcampus.ui.bpublic.reward.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

public class BatchDetailFragment_ViewBinding implements Unbinder {
  private BatchDetailFragment target;

  @UiThread
  public BatchDetailFragment_ViewBinding(BatchDetailFragment target, View source) {
    this.target = target;

    // Each lookup needs the view to exist with that type. The quoted field name identifies the
    // view in the error raised otherwise.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchDetailFragment target = this.target;
    // A second unbind is rejected, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.multiStateView = null;
  }
}
