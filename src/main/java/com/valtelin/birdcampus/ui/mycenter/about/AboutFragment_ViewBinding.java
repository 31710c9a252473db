/*
 * Connects an about screen's views to its fragment. The constructor finds the toolbar and three
 * clickable views in the given layout, stores the toolbar on the fragment, and routes each view's
 * clicks to a matching fragment method through a debouncing listener. The three views stay in
 * fields so that unbind can detach their listeners and clear the references. unbind may run once,
 * after the constructor.
 */
package com.valtelin.birdcampus.ui.mycenter.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View operateIntroduceView;
  private View operateCommentView;
  private View agreementView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    // Utils.findRequiredView throws if the id is absent from source, and the quoted text names the
    // field or method in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    operateIntroduceView = Utils.findRequiredView(source, R.id.operate_introduce, "method 'onOperateIntroduceClicked'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // dispatched.
    operateIntroduceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateIntroduceClicked();
      }
    });
    operateCommentView = Utils.findRequiredView(source, R.id.operate_comment, "method 'onOperateCommentClicked'");
    operateCommentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateCommentClicked();
      }
    });
    agreementView = Utils.findRequiredView(source, R.id.btn_agreement, "method 'onAgreementViewClicked'");
    agreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreementViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    operateIntroduceView.setOnClickListener(null);
    operateIntroduceView = null;
    operateCommentView.setOnClickListener(null);
    operateCommentView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
