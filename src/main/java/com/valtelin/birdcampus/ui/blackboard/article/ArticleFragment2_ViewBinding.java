/*
 * Fills the fragment's view fields from the inflated layout and routes clicks on the comment bar,
 * comment, like, collect and share views to one method, onViewClicked, which has to tell them
 * apart by the view it gets. The constructor does all the binding. unbind reverses it exactly once
 * by nulling the fields and removing the listeners, and a second call throws. The fragment must
 * not use these fields after unbind.
 */
package com.valtelin.birdcampus.ui.blackboard.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.MultiModeView;

/**
 * Binds the fragment_article_fragment2 views into ArticleFragment2's fields, and the clicks of
 * the bottom bar and the share button to onViewClicked.
 */
public class ArticleFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ArticleFragment2 target;

  /**
   * Kept only so that unbind can remove the click listeners the constructor sets.
   */
  private View viewIvShare;
  private View viewLayoutCollect;
  private View viewLayoutPrise;
  private View viewLayoutComment;
  private View viewLayoutEditComment;

  @UiThread
  public ArticleFragment2_ViewBinding(final ArticleFragment2 target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiModeView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.tvEditComment = Utils.findRequiredViewAsType(source, R.id.tv_edit_comment, "field 'tvEditComment'", TextView.class);
    // A clickable view is found as a plain View, stored in its view field and only then cast for
    // the fragment, so the listener and its later removal act on the same object.
    view = Utils.findRequiredView(source, R.id.layout_edit_comment, "field 'layoutEditComment' and method 'onViewClicked'");
    target.layoutEditComment = Utils.castView(view, R.id.layout_edit_comment, "field 'layoutEditComment'", FrameLayout.class);
    viewLayoutEditComment = view;
    // ButterKnife's debouncing listener ignores a click that comes after another before the main
    // thread has run its reset, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'layoutComment' and method 'onViewClicked'");
    target.layoutComment = Utils.castView(view, R.id.layout_comment, "field 'layoutComment'", FrameLayout.class);
    viewLayoutComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbPrise = Utils.findRequiredViewAsType(source, R.id.cb_prise, "field 'cbPrise'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_prise, "field 'layoutPrise' and method 'onViewClicked'");
    target.layoutPrise = Utils.castView(view, R.id.layout_prise, "field 'layoutPrise'", FrameLayout.class);
    viewLayoutPrise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbCollect = Utils.findRequiredViewAsType(source, R.id.cb_collect, "field 'cbCollect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'layoutCollect' and method 'onViewClicked'");
    target.layoutCollect = Utils.castView(view, R.id.layout_collect, "field 'layoutCollect'", FrameLayout.class);
    viewLayoutCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'layoutNormal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared right after the check, before any other work, so any later call fails
    // at the check.
    ArticleFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to the destroyed view tree.
    target.toolbar = null;
    target.multiStateView = null;
    target.listView = null;
    target.tvEditComment = null;
    target.layoutEditComment = null;
    target.tvComment = null;
    target.layoutComment = null;
    target.cbPrise = null;
    target.layoutPrise = null;
    target.cbCollect = null;
    target.layoutCollect = null;
    target.ivShare = null;
    target.layoutNormal = null;

    // Removing the listeners drops their captured reference to the fragment.
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewLayoutCollect.setOnClickListener(null);
    viewLayoutCollect = null;
    viewLayoutPrise.setOnClickListener(null);
    viewLayoutPrise = null;
    viewLayoutComment.setOnClickListener(null);
    viewLayoutComment = null;
    viewLayoutEditComment.setOnClickListener(null);
    viewLayoutEditComment = null;
  }
}
