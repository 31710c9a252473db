/*
 * Binds the image, caption and container of both topic cells in one book-topic row onto a
 * BookTopicAdapter.ViewHolder, and fails at once if the row layout lacks any of the six ids.
 * unbind clears all six fields and throws if called a second time, because the target is dropped
 * on the first call.
 */
package com.valtelin.birdcampus.ui.exercise.booktopics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.AspectRatioImageView;

public class BookTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookTopicAdapter.ViewHolder target;

  @UiThread
  public BookTopicAdapter$ViewHolder_ViewBinding(BookTopicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each view must have the stated type, or the lookup throws.
    target.ivTopic1 = Utils.findRequiredViewAsType(source, R.id.iv_topic1, "field 'ivTopic1'", AspectRatioImageView.class);
    target.tvTopic1 = Utils.findRequiredViewAsType(source, R.id.tv_topic1, "field 'tvTopic1'", TextView.class);
    target.layoutTopic1 = Utils.findRequiredViewAsType(source, R.id.layout_topic1, "field 'layoutTopic1'", FrameLayout.class);
    target.ivTopic2 = Utils.findRequiredViewAsType(source, R.id.iv_topic2, "field 'ivTopic2'", AspectRatioImageView.class);
    target.tvTopic2 = Utils.findRequiredViewAsType(source, R.id.tv_topic2, "field 'tvTopic2'", TextView.class);
    target.layoutTopic2 = Utils.findRequiredViewAsType(source, R.id.layout_topic2, "field 'layoutTopic2'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTopicAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopic1 = null;
    target.tvTopic1 = null;
    target.layoutTopic1 = null;
    target.ivTopic2 = null;
    target.tvTopic2 = null;
    target.layoutTopic2 = null;
  }
}
