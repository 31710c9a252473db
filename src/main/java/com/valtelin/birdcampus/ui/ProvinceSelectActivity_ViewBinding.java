package com.valtelin.birdcampus.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

/**
 * Binds ProvinceSelectActivity's views by id; unbind undoes it.
 */
public class ProvinceSelectActivity_ViewBinding implements Unbinder {
  private ProvinceSelectActivity target;

  @UiThread
  public ProvinceSelectActivity_ViewBinding(ProvinceSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvinceSelectActivity_ViewBinding(ProvinceSelectActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listview = null;
  }
}
