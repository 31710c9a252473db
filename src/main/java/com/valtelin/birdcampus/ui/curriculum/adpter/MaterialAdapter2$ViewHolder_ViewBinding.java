/*
 * Wires the three text views of the material row holder by id from the given source view, and
 * releases them again on unbind. The constructor fails through Utils if a required id is missing
 * or has the wrong type. unbind nulls the holder's fields and its own target, so a second call
 * throws IllegalStateException.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;

public class MaterialAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private MaterialAdapter2.ViewHolder target;

  @UiThread
  public MaterialAdapter2$ViewHolder_ViewBinding(MaterialAdapter2.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialAdapter2.ViewHolder target = this.target;
    // The target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDes = null;
    target.tvType = null;
  }
}
