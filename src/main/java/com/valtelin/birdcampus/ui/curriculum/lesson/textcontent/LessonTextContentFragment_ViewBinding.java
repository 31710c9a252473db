/*
 * Binds five views from a LessonTextContentFragment layout into the fragment's fields and clears
 * them again on unbind. The constructor must run against an inflated layout before those fields
 * are used, and unbind may run only once per binding.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.textcontent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class LessonTextContentFragment_ViewBinding implements Unbinder {
  private LessonTextContentFragment target;

  @UiThread
  public LessonTextContentFragment_ViewBinding(LessonTextContentFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has a different type;
    // the quoted field name appears in that message.
    target.tvTipMessage = Utils.findRequiredViewAsType(source, R.id.tv_tip_message, "field 'tvTipMessage'", TextView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", Button.class);
    target.layoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layoutTip'", FrameLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.f_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonTextContentFragment target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipMessage = null;
    target.btnJoin = null;
    target.layoutTip = null;
    target.progressbar = null;
    target.layoutContent = null;
  }
}
