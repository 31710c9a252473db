/*
 * Connects ScanAnswerFragment2's layout to its fields and routes clicks from four bottom-bar
 * layouts and the share icon into the fragment's single onViewClicked handler, which has to tell
 * them apart by view id. Click-bound views are also kept in private fields so unbind can detach
 * their listeners. Building happens once on the UI thread after the view is inflated; unbind then
 * runs once.
 */
package com.valtelin.birdcampus.ui.question.scananswer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valtelin.mylibrary.MultiModeView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds ScanAnswerFragment2's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class ScanAnswerFragment2_ViewBinding implements Unbinder {
  private ScanAnswerFragment2 target;

  /**
   * These are this binding's own references to each click-wired view. Unbind clears the fragment's
   * fields first, and the share icon has no fragment field at all, so listeners are removed
   * through these.
   */
  private View viewLayoutPrise;

  private View viewLayoutCollect;

  private View viewLayoutEditComment;

  private View viewLayoutComment;

  private View viewIvShare;

  @UiThread
  public ScanAnswerFragment2_ViewBinding(final ScanAnswerFragment2 target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is looked up once, then cast
    // for the field and given the click handler.
    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // class, so a layout change surfaces at bind time instead of as a later null.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiModeView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.cbPrise = Utils.findRequiredViewAsType(source, R.id.cb_prise, "field 'cbPrise'", CheckBox.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.cbCollect = Utils.findRequiredViewAsType(source, R.id.cb_collect, "field 'cbCollect'", CheckBox.class);
    target.tvEditComment = Utils.findRequiredViewAsType(source, R.id.tv_edit_comment, "field 'tvEditComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_edit_comment, "field 'layoutEditComment' and method 'onViewClicked'");
    target.layoutEditComment = Utils.castView(view, R.id.layout_edit_comment, "field 'layoutEditComment'", FrameLayout.class);
    viewLayoutEditComment = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // let through on the main loop, so a double tap does not run onViewClicked twice. Being
    // anonymous, it holds the fragment until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'layoutComment' and method 'onViewClicked'");
    target.layoutComment = Utils.castView(view, R.id.layout_comment, "field 'layoutComment'", FrameLayout.class);
    viewLayoutComment = view;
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
    view = Utils.findRequiredView(source, R.id.layout_prise, "field 'layoutPrise' and method 'onViewClicked'");
    target.layoutPrise = Utils.castView(view, R.id.layout_prise, "field 'layoutPrise'", FrameLayout.class);
    viewLayoutPrise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'layoutNormal'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The share icon is bound for clicks only; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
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
    ScanAnswerFragment2 target = this.target;
    // A second unbind fails here rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to views after its view hierarchy is
    // gone.
    target.multiStateView = null;
    target.listView = null;
    target.cbPrise = null;
    target.tvComment = null;
    target.cbCollect = null;
    target.tvEditComment = null;
    target.layoutEditComment = null;
    target.layoutComment = null;
    target.layoutCollect = null;
    target.layoutPrise = null;
    target.layoutNormal = null;
    target.toolbar = null;

    // Listeners are removed because each one captures the fragment; otherwise a retained view
    // would keep the fragment alive.
    viewLayoutPrise.setOnClickListener(null);
    viewLayoutPrise = null;
    viewLayoutCollect.setOnClickListener(null);
    viewLayoutCollect = null;
    viewLayoutEditComment.setOnClickListener(null);
    viewLayoutEditComment = null;
    viewLayoutComment.setOnClickListener(null);
    viewLayoutComment = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
