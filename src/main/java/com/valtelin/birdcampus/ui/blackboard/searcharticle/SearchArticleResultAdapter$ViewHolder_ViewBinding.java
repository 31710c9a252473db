/*
 * Binds the six views of one search-result row to the fields of
 * SearchArticleResultAdapter.ViewHolder by id, and clears them again on unbind.
 * findRequiredViewAsType throws if an id is missing from the row or the view found has another
 * type.
 */
package com.valtelin.birdcampus.ui.blackboard.searcharticle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;
import com.valtelin.mylibrary.widget.flowlayout.TagFlowLayout;

public class SearchArticleResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchArticleResultAdapter.ViewHolder target;

  @UiThread
  public SearchArticleResultAdapter$ViewHolder_ViewBinding(SearchArticleResultAdapter.ViewHolder target,
                                                    View source) {
    this.target = target;

    // The quoted description is only used in the message of that failure.
    target.tvArticleName = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'tvArticleName'", TextView.class);
    target.tvArticleSummary = Utils.findRequiredViewAsType(source, R.id.article_summary, "field 'tvArticleSummary'", TextView.class);
    target.average = Utils.findRequiredViewAsType(source, R.id.average, "field 'average'", AverageImageViewLayout.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", TagFlowLayout.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.article_author, "field 'tvAuthor'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.article_comment_num, "field 'tvCommentNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchArticleResultAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArticleName = null;
    target.tvArticleSummary = null;
    target.average = null;
    target.layoutTag = null;
    target.tvAuthor = null;
    target.tvCommentNum = null;
  }
}
