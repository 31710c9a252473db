/*
 * Binds the five view fields of the tag question row holder to views in an inflated row, and
 * releases them later. The constructor looks up each view by id in the source row and casts it to
 * the field's type. Unbind clears the same fields and drops the holder reference, so each binding
 * can be released once.
 */
package com.valtelin.birdcampus.ui.question.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;
import com.valtelin.mylibrary.widget.flowlayout.TagFlowLayout;

public class TagQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagQuestionAdapter.ViewHolder target;

  @UiThread
  public TagQuestionAdapter$ViewHolder_ViewBinding(TagQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type; the quoted
    // field name appears in that error.
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvQuestionDes = Utils.findRequiredViewAsType(source, R.id.question_explain, "field 'tvQuestionDes'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'average'", AverageImageViewLayout.class);
    target.tvQDes = Utils.findRequiredViewAsType(source, R.id.question_describe, "field 'tvQDes'", TextView.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagQuestionAdapter.ViewHolder target = this.target;
    // The holder reference is nulled on the first unbind, so a second call on the same binding
    // ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvQuestionDes = null;
    target.average = null;
    target.tvQDes = null;
    target.layoutTag = null;
  }
}
