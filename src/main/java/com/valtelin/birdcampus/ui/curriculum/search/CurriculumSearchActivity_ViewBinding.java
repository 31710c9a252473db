/*
 * Binds CurriculumSearchActivity's back and clear icons, the keyword input and the fragment
 * container, and nulls them on unbind. The one-argument constructor searches the window's decor
 * view, so the activity must set its content view first. Any missing id or wrong view class throws
 * IllegalStateException naming the field.
 */
package com.valtelin.birdcampus.ui.curriculum.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds CurriculumSearchActivity's views by id; unbind undoes it.
 */
public class CurriculumSearchActivity_ViewBinding implements Unbinder {
  private CurriculumSearchActivity target;

  @UiThread
  public CurriculumSearchActivity_ViewBinding(CurriculumSearchActivity target) {
    // The decor view is the root of the whole window, so it covers the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurriculumSearchActivity_ViewBinding(CurriculumSearchActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumSearchActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivClear = null;
    target.etInput = null;
    target.fragmentContainer = null;
  }
}
