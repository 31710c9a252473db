/*
 * Builds the bindings for a screen that holds a paging list, a row of like and collect toggles,
 * and an input box for comments. Six views, back, comment, comment entry, confirm, like and
 * collect, each get a listener that calls onViewClicked, and that method has to branch on the view
 * it gets. The other views are only stored in fields. unbind may run once: it nulls all sixteen
 * fields and removes the six listeners, and a second call throws.
 */
package com.valtelin.birdcampus.ui.blackboard.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds ArticleFragment's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class ArticleFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the check at the start of unbind tests.
   */
  private ArticleFragment target;

  /**
   * One field for each clickable view, kept only so that unbind can remove exactly the listeners
   * set here.
   */
  private View viewBtnConfirm;

  private View viewIvBack;

  private View viewLayoutComment;

  private View viewLayoutEditComment;

  private View viewLayoutPrise;

  private View viewLayoutCollect;

  @UiThread
  public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
    this.target = target;

    View view;
    // The view is found as a plain View, stored, then cast for the field, so the listener and its
    // removal use the same object.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener skips a click that comes before the main thread has run
    // its reset, so a fast double tap on any of these views reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PagingListView.class);
    target.cbPrise = Utils.findRequiredViewAsType(source, R.id.cb_prise, "field 'cbPrise'", CheckBox.class);
    target.cbCollect = Utils.findRequiredViewAsType(source, R.id.cb_collect, "field 'cbCollect'", CheckBox.class);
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
    view = Utils.findRequiredView(source, R.id.layout_edit_comment, "field 'layoutEditComment' and method 'onViewClicked'");
    target.layoutEditComment = Utils.castView(view, R.id.layout_edit_comment, "field 'layoutEditComment'", FrameLayout.class);
    viewLayoutEditComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    // Typed as TextView, so a Button or any other TextView subclass in the layout also passes the
    // lookup.
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEditComment = Utils.findRequiredViewAsType(source, R.id.tv_edit_comment, "field 'tvEditComment'", TextView.class);
    target.layoutInputComment = Utils.findRequiredViewAsType(source, R.id.layout_input_comment, "field 'layoutInputComment'", FrameLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // Only the views of the input box are bound here; showing the box and reading its text are
    // done by the fragment.
    target.etInputMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'etInputMessage'", EditText.class);
    target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'layoutNormal'", LinearLayout.class);
    // Like and collect are bound after the plain fields. Each lookup stands alone, so the order
    // does not change the result, but every id must exist for construction to finish.
    view = Utils.findRequiredView(source, R.id.layout_prise, "field 'layoutPrise' and method 'onViewClicked'");
    target.layoutPrise = Utils.castView(view, R.id.layout_prise, "field 'layoutPrise'", FrameLayout.class);
    viewLayoutPrise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'layoutCollect' and method 'onViewClicked'");
    target.layoutCollect = Utils.castView(view, R.id.layout_collect, "field 'layoutCollect'", FrameLayout.class);
    viewLayoutCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and cleared first, so a repeated call fails at the check.
    ArticleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment no longer holds views from the
    // destroyed layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.listview = null;
    target.cbPrise = null;
    target.cbCollect = null;
    target.tvComment = null;
    target.layoutComment = null;
    target.layoutEditComment = null;
    target.btnConfirm = null;
    target.tvEditComment = null;
    target.layoutInputComment = null;
    target.multiStateView = null;
    target.etInputMessage = null;
    target.layoutNormal = null;
    target.layoutPrise = null;
    target.layoutCollect = null;

    // Removing the listeners drops the references to the fragment they captured.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutComment.setOnClickListener(null);
    viewLayoutComment = null;
    viewLayoutEditComment.setOnClickListener(null);
    viewLayoutEditComment = null;
    viewLayoutPrise.setOnClickListener(null);
    viewLayoutPrise = null;
    viewLayoutCollect.setOnClickListener(null);
    viewLayoutCollect = null;
  }
}
