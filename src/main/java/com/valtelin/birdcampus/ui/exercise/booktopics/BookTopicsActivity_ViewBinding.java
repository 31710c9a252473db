/*
 * Puts the activity's toolbar into its toolbar field and clears it again on unbind; if the toolbar
 * id is missing, binding fails at once.
 */
package com.valtelin.birdcampus.ui.exercise.booktopics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds BookTopicsActivity's views by id; unbind undoes it.
 */
public class BookTopicsActivity_ViewBinding implements Unbinder {
  private BookTopicsActivity target;

  @UiThread
  public BookTopicsActivity_ViewBinding(BookTopicsActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookTopicsActivity_ViewBinding(BookTopicsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTopicsActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
