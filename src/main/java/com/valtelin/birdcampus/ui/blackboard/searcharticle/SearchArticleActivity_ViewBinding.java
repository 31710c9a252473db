/*
 * Copies four required views of the activity's layout into its fields when the binding is built; a
 * missing id or a wrong type throws at that point. unbind nulls the fields and throws if it is
 * called twice. Neither the input nor the clear icon gets a listener here.
 */
package com.valtelin.birdcampus.ui.blackboard.searcharticle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds the activity_search_article views into SearchArticleActivity's fields.
 */
public class SearchArticleActivity_ViewBinding implements Unbinder {
  private SearchArticleActivity target;

  @UiThread
  public SearchArticleActivity_ViewBinding(final SearchArticleActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // No click listener is set from here; anything the icon does on a click is wired by the
    // activity.
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchArticleActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etInput = null;
    target.ivClear = null;
    target.fragmentContainer = null;
  }
}
