/*
 * Binds TimetableActivity's confirm button, toolbar and fragment container and nulls them on
 * unbind. The one-argument constructor looks in the window's decor view, so setContentView must
 * come first, or the lookup throws IllegalStateException naming the field.
 */
package com.valtelin.birdcampus.ui.curriculum.timetable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds TimetableActivity's views by id; unbind undoes it.
 */
public class TimetableActivity_ViewBinding implements Unbinder {
  private TimetableActivity target;

  @UiThread
  public TimetableActivity_ViewBinding(TimetableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimetableActivity_ViewBinding(TimetableActivity target, View source) {
    this.target = target;

    // btn_confirm is bound as a TextView, so a Button or any other TextView subclass fits.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimetableActivity target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.toolbar = null;
    target.fragmentContainer = null;
  }
}
