/*
 * Looks up the three views of a province row and stores them in a ProvinceAdapter.ViewHolder, and
 * nulls them again in unbind. Each lookup throws if the id is missing or has the wrong type.
 * unbind clears the target first, so a second call throws.
 */
package com.valtelin.birdcampus.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class ProvinceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProvinceAdapter.ViewHolder target;

  @UiThread
  public ProvinceAdapter$ViewHolder_ViewBinding(ProvinceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tv_firstLetter, "field 'tvFirstLetter'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    // divider is only shown or hidden, so a plain View lookup without a cast is enough.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstLetter = null;
    target.tvProvince = null;
    target.divider = null;
  }
}
