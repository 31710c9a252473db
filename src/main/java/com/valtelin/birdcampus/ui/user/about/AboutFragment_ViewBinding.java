/*
 * Connects an AboutFragment to its inflated layout. The constructor finds the toolbar and three
 * clickable views in the source view and stores the toolbar on the fragment. Each click goes to
 * the matching fragment method through a DebouncingOnClickListener, which drops rapid repeat taps.
 * The three views are kept in fields so that unbind can detach their listeners later. Unbind may
 * run only once, because a second call finds the target cleared and throws.
 */
package com.valtelin.birdcampus.ui.user.about;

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

  private View view2131296653;

  private View view2131296647;

  private View view2131296311;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a Toolbar, and the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.operate_introduce, "method 'onOperateIntroduceClicked'");
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateIntroduceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.operate_comment, "method 'onOperateCommentClicked'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateCommentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agreement, "method 'onAgreementViewClicked'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before releasing the views makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.toolbar = null;

    // The stored views are still referenced after the fragment field is cleared, so their
    // listeners must be detached through these fields.
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
