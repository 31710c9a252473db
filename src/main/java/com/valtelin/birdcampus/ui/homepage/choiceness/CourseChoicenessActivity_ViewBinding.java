/*
 * Finds the screen's toolbar in a view tree and stores it on CourseChoicenessActivity; unbind
 * clears it and may run only once.
 */
package com.valtelin.birdcampus.ui.homepage.choiceness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds CourseChoicenessActivity's views by id; unbind undoes it.
 */
public class CourseChoicenessActivity_ViewBinding implements Unbinder {
  private CourseChoicenessActivity target;

  @UiThread
  public CourseChoicenessActivity_ViewBinding(CourseChoicenessActivity target) {
    // The decor view contains the content set by setContentView, so that call must come before
    // this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseChoicenessActivity_ViewBinding(CourseChoicenessActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseChoicenessActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
