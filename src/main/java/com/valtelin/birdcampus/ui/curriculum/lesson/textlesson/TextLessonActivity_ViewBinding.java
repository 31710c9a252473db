/*
 * Binds TextLessonActivity's pager, tabs, mode view and toolbar into its fields and nulls them in
 * unbind. The one-argument constructor looks them up in the window's decor view, so the content
 * view must be set before it runs.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.textlesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import com.valtelin.mylibrary.MultiModeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds TextLessonActivity's views by id; unbind undoes it.
 */
public class TextLessonActivity_ViewBinding implements Unbinder {
  private TextLessonActivity target;

  @UiThread
  public TextLessonActivity_ViewBinding(TextLessonActivity target) {
    // Searching from the decor view finds any of the activity's views by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextLessonActivity_ViewBinding(TextLessonActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Tabs are found under the app id tabs; the multiStateView field is typed MultiModeView.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiModeView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextLessonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing here makes a second unbind throw.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.multiStateView = null;
    target.toolbar = null;
  }
}
