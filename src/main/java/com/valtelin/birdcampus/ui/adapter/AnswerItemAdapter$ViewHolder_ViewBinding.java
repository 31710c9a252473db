/*
 * Binds the answer row's seven views into an AnswerItemAdapter.ViewHolder and clears them again.
 * The constructor finds each id in the row view and casts it, and unbind nulls the same fields.
 * The field names and types here must match the holder's @BindView declarations.
 */
package com.valtelin.birdcampus.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.OmitTextView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

public class AnswerItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; null means the bindings are already cleared.
   */
  private AnswerItemAdapter.ViewHolder target;

  @UiThread
  public AnswerItemAdapter$ViewHolder_ViewBinding(AnswerItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or has the
    // wrong view type, so a layout mismatch shows up at bind time.
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.layoutPeople = Utils.findRequiredViewAsType(source, R.id.layout_people, "field 'layoutPeople'", LinearLayout.class);
    target.tvAnswerShort = Utils.findRequiredViewAsType(source, R.id.tv_answer_short, "field 'tvAnswerShort'", OmitTextView.class);
    target.layoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'layoutImages'", AverageImageViewLayout.class);
    target.cbPrise = Utils.findRequiredViewAsType(source, R.id.cb_prise, "field 'cbPrise'", CheckBox.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerItemAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPortrait = null;
    target.tvUserName = null;
    target.layoutPeople = null;
    target.tvAnswerShort = null;
    target.layoutImages = null;
    target.cbPrise = null;
    target.tvComment = null;
  }
}
