/*
 * Attaches the seven view fields of an AnswerAdapter.ViewHolder to child views of one answer row,
 * and detaches them again. The constructor looks up each id inside the row view and casts it to
 * the field's declared type. If any view is missing, the lookup throws. unbind drops the stored
 * holder first, then nulls every field it set.
 */
package com.valtelin.birdcampus.ui.question.scanquestion;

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

public class AnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerAdapter.ViewHolder target;

  @UiThread
  public AnswerAdapter$ViewHolder_ViewBinding(AnswerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is scoped to the row passed in as source. Every row's holder therefore gets its
    // own views, even though all rows share the same ids.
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
    AnswerAdapter.ViewHolder target = this.target;
    // Because this.target is cleared before the fields are nulled, unbind works only once. A
    // second call finds null and throws instead of repeating the cleanup.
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
