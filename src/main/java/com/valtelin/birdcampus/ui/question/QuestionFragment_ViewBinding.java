/*
 * Fills QuestionFragment's toolbar, indicator and view pager from a view tree, and sends debounced
 * taps on the btn view to onViewClicked with no argument. The btn view has no fragment field, so
 * only this class holds it, and unbind uses it to detach the listener.
 */
package com.valtelin.birdcampus.ui.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds QuestionFragment's views by id and sends their clicks to its handlers; unbind undoes it.
 */
public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  /**
   * The only reference to the btn view; without it unbind could not remove the listener.
   */
  private View viewBtn;

  @UiThread
  public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so the handler cannot tell which view was tapped; only btn is wired
        // to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.indicator = null;
    target.viewPager = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;
  }
}
