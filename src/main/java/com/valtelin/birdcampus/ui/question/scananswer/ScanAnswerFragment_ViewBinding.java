/*
 * Connects ScanAnswerFragment's layout to twelve fields and sends clicks from the back icon and
 * four bottom-bar layouts into one onViewClicked handler, which must branch on the clicked view's
 * id. Only the back icon is both a field and a click target; the prise, collect, comment and
 * edit-comment layouts are bound for clicks alone. Private view fields keep the click targets so
 * unbind can detach their listeners after clearing the fragment's fields.
 */
package com.valtelin.birdcampus.ui.question.scananswer;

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
 * Binds ScanAnswerFragment's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class ScanAnswerFragment_ViewBinding implements Unbinder {
  private ScanAnswerFragment target;

  /**
   * Only these references reach the four click-only layouts, which have no fragment field.
   */
  private View viewIvBack;

  private View viewLayoutPrise;

  private View viewLayoutCollect;

  private View viewLayoutComment;

  private View viewLayoutEditComment;

  @UiThread
  public ScanAnswerFragment_ViewBinding(final ScanAnswerFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View, so the same instance is both cast into ivBack and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Debounced: a repeat click that comes before the previous one has been released through the
    // main loop is dropped, so one tap on back runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PagingListView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.cbPrise = Utils.findRequiredViewAsType(source, R.id.cb_prise, "field 'cbPrise'", CheckBox.class);
    target.cbCollect = Utils.findRequiredViewAsType(source, R.id.cb_collect, "field 'cbCollect'", CheckBox.class);
    // btn_confirm is bound as a TextView, so the layout may use any TextView subclass, Button
    // included.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    // Each required lookup fails with IllegalStateException quoting the field name when the id is
    // missing or the view is of another class.
    target.etInputMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'etInputMessage'", EditText.class);
    target.tvEditComment = Utils.findRequiredViewAsType(source, R.id.tv_edit_comment, "field 'tvEditComment'", TextView.class);
    target.layoutInputComment = Utils.findRequiredViewAsType(source, R.id.layout_input_comment, "field 'layoutInputComment'", FrameLayout.class);
    target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'layoutNormal'", LinearLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // No field is set for these layouts; the click handler receives the view and can read its id.
    view = Utils.findRequiredView(source, R.id.layout_prise, "method 'onViewClicked'");
    viewLayoutPrise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_collect, "method 'onViewClicked'");
    viewLayoutCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comment, "method 'onViewClicked'");
    viewLayoutComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edit_comment, "method 'onViewClicked'");
    viewLayoutEditComment = view;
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
    ScanAnswerFragment target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the fragment outlive its views without holding them.
    target.ivBack = null;
    target.tvTitle = null;
    target.listView = null;
    target.tvComment = null;
    target.cbPrise = null;
    target.cbCollect = null;
    target.btnConfirm = null;
    target.etInputMessage = null;
    target.tvEditComment = null;
    target.layoutInputComment = null;
    target.layoutNormal = null;
    target.multiStateView = null;

    // Each anonymous listener holds the fragment, so it is detached from the view before the
    // reference is dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutPrise.setOnClickListener(null);
    viewLayoutPrise = null;
    viewLayoutCollect.setOnClickListener(null);
    viewLayoutCollect = null;
    viewLayoutComment.setOnClickListener(null);
    viewLayoutComment = null;
    viewLayoutEditComment.setOnClickListener(null);
    viewLayoutEditComment = null;
  }
}
