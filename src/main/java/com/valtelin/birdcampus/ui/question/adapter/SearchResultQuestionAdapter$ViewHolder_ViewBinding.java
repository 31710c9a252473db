/*
 * Looks up the four views of a search-result question row inside the row view and stores them on
 * the row's holder, and unbind() later drops those references. Each lookup throws if the id is
 * missing or the view has another type, and the error names the holder field. The layout and the
 * holder must therefore stay in step.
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

public class SearchResultQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind(), so null means the binding is already
   * cleared.
   */
  private SearchResultQuestionAdapter.ViewHolder target;

  @UiThread
  public SearchResultQuestionAdapter$ViewHolder_ViewBinding(SearchResultQuestionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvQuestionDes = Utils.findRequiredViewAsType(source, R.id.question_explain, "field 'tvQuestionDes'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'average'", AverageImageViewLayout.class);
    target.tvQDes = Utils.findRequiredViewAsType(source, R.id.question_describe, "field 'tvQDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultQuestionAdapter.ViewHolder target = this.target;
    // A second unbind() call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvQuestionDes = null;
    target.average = null;
    target.tvQDes = null;
  }
}
